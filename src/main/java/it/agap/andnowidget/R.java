package it.agap.andnowidget;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int appWidgetInnerRadius = 2130771969;
        public static int appWidgetPadding = 2130771970;
        public static int appWidgetRadius = 2130771971;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2130837506;
        public static int ic_launcher_background = 2130837509;
        public static int light_blue_200 = 2130837510;
        public static int light_blue_50 = 2130837511;
        public static int light_blue_600 = 2130837512;
        public static int light_blue_900 = 2130837513;
        public static int purple_200 = 2130837516;
        public static int purple_500 = 2130837517;
        public static int purple_700 = 2130837518;
        public static int teal_200 = 2130837519;
        public static int teal_700 = 2130837520;
        public static int white = 2130837523;

        private color() {
        }
    }

    public static final class dimen {
        public static int widget_margin = 2130903062;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int andnow = 2130968576;
        public static int app_widget_background = 2130968577;
        public static int app_widget_inner_view_background = 2130968578;
        public static int background = 2130968579;
        public static int dark = 2130968580;
        public static int example_appwidget_preview = 2130968581;
        public static int filtoff = 2130968582;
        public static int filton = 2130968583;
        public static int ic_launcher_background = 2130968590;
        public static int ic_launcher_foreground = 2130968591;
        public static int ic_launcher_monochrome = 2130968592;
        public static int ic_notification_clock = 2130968593;
        public static int ic_notification_red_dot = 2130968594;
        public static int img_0 = 2130968595;
        public static int img_1 = 2130968596;
        public static int img_2 = 2130968597;
        public static int img_3 = 2130968598;
        public static int img_4 = 2130968599;
        public static int img_5 = 2130968600;
        public static int light = 2130968601;
        public static int sync = 2130968615;
        public static int zoom = 2130968616;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_background = 2131034153;
        public static int btn_filter = 2131034154;
        public static int btn_refresh = 2131034155;
        public static int btn_style = 2131034156;
        public static int btn_zoom = 2131034157;
        public static int button_bar = 2131034158;
        public static int col1_image = 2131034160;
        public static int col2_text = 2131034161;
        public static int col3_date = 2131034162;
        public static int item_root = 2131034177;
        public static int widget_list = 2131034209;
        public static int widget_root = 2131034210;

        private id() {
        }
    }

    public static final class layout {
        public static int and_now_widget = 2131165184;
        public static int my_widget_info = 2131165188;
        public static int widget_list_item = 2131165195;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;

        private mipmap() {
        }
    }

    public static final class string {
        public static int add_widget = 2131296256;
        public static int app_name = 2131296258;
        public static int app_widget_description = 2131296259;
        public static int appwidget_text = 2131296260;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_AndNow = 2131361802;
        public static int Theme_AndNow_AppWidgetContainer = 2131361803;
        public static int Theme_AndNow_AppWidgetContainerParent = 2131361804;
        public static int Widget_AndNow_AppWidget_Container = 2131361805;
        public static int Widget_AndNow_AppWidget_InnerView = 2131361806;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] AppWidgetAttrs = {2130771969, 2130771970, 2130771971};
        public static int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static int AppWidgetAttrs_appWidgetPadding = 1;
        public static int AppWidgetAttrs_appWidgetRadius = 2;

        private styleable() {
        }
    }

    public static final class xml {
        public static int and_now_widget_info = 2131492864;
        public static int backup_rules = 2131492865;
        public static int data_extraction_rules = 2131492866;

        private xml() {
        }
    }
}
