package unnamed;

/**
 * Names of the keys in the main preferences file and the Play product ids of the pro plans.
 * Where the code spelled one key or id in several ways, the callers use the one name kept here.
 */
public final class PrefKeys {

    // Pro plans (Play product ids). Lifetime is a one-time product, the rest are subscriptions.
    public static final String LIFETIME = "pro_lifetime";
    public static final String WEEKLY = "pro_weekly";
    public static final String WEEKLY_ALT = "pro_weekly_alt";
    public static final String MONTHLY = "pro_monthly";
    public static final String MONTHLY_ALT = "pro_monthly_alt";
    public static final String THREE_MONTHS = "pro_three_months";
    public static final String SIX_MONTHS = "pro_six_months";
    public static final String ANNUAL = "pro_annual";
    public static final String ANNUAL_ALT = "pro_annual_alt";

    // Pro flag: true only after a verified purchase. Unpaid (false) when missing.
    public static final String SETUP_DONE = "SETUP_DONE";

    // Onboarding and pro prompt
    public static final String ONBOARDING_SHOWN = "ONBOARDING_SHOWN";
    public static final String ONBOARDING_SEEN = "ONBOARDING_SEEN";
    public static final String ONBOARDING_COMPLETED = "ONBOARDING_COMPLETED";
    public static final String PRO_PROMPT_DATE = "PRO_PROMPT_DATE";
    // Pro-only previews open the pro screen again once this time has passed
    public static final String PRO_PROMPT_TIME = "PRO_PROMPT_TIME";
    public static final String OFFER_DATE = "OFFER_DATE";

    // Remote config (get_database_version.php): onboarding mode, country lists, plan pick, fetch date
    public static final String SHOW_MODE_KEY = "SHOW_MODE";
    public static final String COUNTRIES_KEY = "COUNTRIES";
    public static final String SUB_COUNTRIES_KEY = "SUB_COUNTRIES";
    public static final String SUB_ITEM_KEY = "SUB_ITEM";
    public static final String DATE_KEY = "DATABASE_VERSION_CHECKED_DATE";

    // Rating and review
    public static final String RATING_ENABLED = "RATING_ENABLED";
    public static final String REVIEW_DATE = "REVIEW_DATE";
    public static final String REVIEW_PROMPT_ENABLED = "REVIEW_PROMPT_ENABLED";
    public static final String NEXT_REVIEW_TIME = "NEXT_REVIEW_TIME";

    // Device and install
    public static final String SIGNATURE = "SIGNATURE";
    public static final String UPDATE_CHECKED = "UPDATE_CHECKED";

    // Auto wallpaper changer
    public static final String AUTO_DOWNLOAD_ENABLED = "AUTO_DOWNLOAD_ENABLED";
    public static final String CATS_OPTION_OPENED = "CATS_OPTION_OPENED";

    // Live glitter: the id of the applied glitter wallpaper (folder under
    // LiveGlitterWallpaperService); KEY_ACTIVE_CONFIG/KEY_APPLIED_CONFIG/ACTIVE_GLITTER_ID are this key.
    public static final String CURRENT_WALLPAPER_ID = "CURRENT_WALLPAPER_ID";
    public static final String KEY_FIRST_RUN = "KEY_FIRST_RUN_CUSTOM_GLITTER";

    // Auto wallpaper changer and auto-download: Wi-Fi rule, source (selection) mode and the
    // categories picked for random downloads (kept in the default preferences file)
    public static final String WIFI_ONLY = "WIFI_ONLY";
    public static final String SOURCE_ENABLED = "SOURCE_ENABLED";
    public static final String SOURCE_MODE = "SOURCE_MODE";
    public static final String SELECTED_INDEX = "SELECTED_INDEX";
    public static final String SELECTED_CATEGORIES = "SELECTED_CATEGORIES";
    public static final String SPECIFIC_CATEGORY_ENABLED = "SPECIFIC_CATEGORY_ENABLED";
    // The two pro-only changer switches (AWC settings); AppUtils clears them when pro ends and the
    // video screen reads them (FIRST/SECOND_DEPENDENT_TOGGLE were these keys).
    public static final String FIRST_OPTION_ENABLED = "FIRST_OPTION_ENABLED";
    public static final String SECOND_OPTION_ENABLED = "SECOND_OPTION_ENABLED";
    public static final String AUTO_CHANGE = "AUTO_CHANGE";
    public static final String USE_FALLBACKS = "USE_FALLBACKS";

    // Live clock: the id of the clock to apply (folder under LiveClockWallpaperService) and the
    // one the running clock wallpaper uses, kept when other extracted clocks are deleted.
    public static final String CLOCK_IMAGE_ID = "CLOCK_IMAGE_ID";
    public static final String LIVE_CLOCK_NAME = "LIVE_CLOCK_NAME";

    private PrefKeys() {
    }
}
