package com.velnenor.jnidictionaryv2;

public final class R {

    public static final class attr {
        public static final int action_done = 2130903073;
        public static final int action_go = 2130903074;
        public static final int action_next = 2130903075;
        public static final int action_previous = 2130903076;
        public static final int action_search = 2130903077;
        public static final int action_send = 2130903078;
        public static final int adjustPosition = 2130903083;
        public static final int backgroundDimAmount = 2130903100;
        public static final int editkeyboard = 2130903214;
        public static final int extraHintIcon = 2130903220;
        public static final int extraHintLabel = 2130903221;
        public static final int extraHintLabelAlign = 2130903222;
        public static final int extraHintLabelVAlign = 2130903223;
        public static final int hintIcon = 2130903234;
        public static final int hintLabel = 2130903235;
        public static final int hintLabelAlign = 2130903236;
        public static final int hintLabelVAlign = 2130903237;
        public static final int hintOverflowIcon = 2130903238;
        public static final int hintOverflowLabel = 2130903239;
        public static final int hintTextColor = 2130903240;
        public static final int hintTextSize = 2130903241;
        public static final int iconKeyAction = 2130903246;
        public static final int iconKeyAlpha = 2130903247;
        public static final int iconKeyAlt = 2130903248;
        public static final int iconKeyArrowDown = 2130903249;
        public static final int iconKeyArrowLeft = 2130903250;
        public static final int iconKeyArrowRight = 2130903251;
        public static final int iconKeyArrowUp = 2130903252;
        public static final int iconKeyBackspace = 2130903253;
        public static final int iconKeyCancel = 2130903254;
        public static final int iconKeyClipboardCopy = 2130903255;
        public static final int iconKeyClipboardCut = 2130903256;
        public static final int iconKeyClipboardPaste = 2130903257;
        public static final int iconKeyClipboardSelect = 2130903258;
        public static final int iconKeyCondenseCompactToLeft = 2130903259;
        public static final int iconKeyCondenseCompactToRight = 2130903260;
        public static final int iconKeyCondenseNormal = 2130903261;
        public static final int iconKeyCondenseSplit = 2130903262;
        public static final int iconKeyControl = 2130903263;
        public static final int iconKeyGlobe = 2130903264;
        public static final int iconKeyInputClear = 2130903265;
        public static final int iconKeyInputClipboardCopy = 2130903266;
        public static final int iconKeyInputClipboardCut = 2130903267;
        public static final int iconKeyInputClipboardPaste = 2130903268;
        public static final int iconKeyInputMoveEnd = 2130903269;
        public static final int iconKeyInputMoveHome = 2130903270;
        public static final int iconKeyInputSelectAll = 2130903271;
        public static final int iconKeyMic = 2130903272;
        public static final int iconKeyNavigation = 2130903273;
        public static final int iconKeyNextKeyboard = 2130903274;
        public static final int iconKeyQuickText = 2130903275;
        public static final int iconKeySelect = 2130903276;
        public static final int iconKeySettings = 2130903277;
        public static final int iconKeyShift = 2130903278;
        public static final int iconKeySpace = 2130903279;
        public static final int iconKeySpeaker = 2130903280;
        public static final int iconKeySymbols = 2130903281;
        public static final int iconKeyTab = 2130903282;
        public static final int iconkeynextword = 2130903284;
        public static final int iconkeyprevword = 2130903285;
        public static final int isAlpha = 2130903293;
        public static final int isDelete = 2130903294;
        public static final int isFunctional = 2130903295;
        public static final int isNavigation = 2130903297;
        public static final int isNumeric = 2130903298;
        public static final int isPunctuation = 2130903299;
        public static final int isShift = 2130903300;
        public static final int isSpace = 2130903301;
        public static final int isSymbol = 2130903302;
        public static final int keyBackground = 2130903334;
        public static final int keyDynamicEmblem = 2130903335;
        public static final int keyHorizontalGap = 2130903336;
        public static final int keyHysteresisDistance = 2130903337;
        public static final int keyLabelIconAlign = 2130903338;
        public static final int keyLabelIconVAlign = 2130903339;
        public static final int keyLargeHeight = 2130903340;
        public static final int keyNormalHeight = 2130903341;
        public static final int keyPreviewBackground = 2130903342;
        public static final int keyPreviewLabelTextSize = 2130903343;
        public static final int keyPreviewOffset = 2130903344;
        public static final int keyPreviewTextColor = 2130903345;
        public static final int keyPreviewTextSize = 2130903346;
        public static final int keySmallHeight = 2130903347;
        public static final int keyTextColor = 2130903348;
        public static final int keyTextSize = 2130903349;
        public static final int keyTextStyle = 2130903350;
        public static final int keyVerticalGap = 2130903351;
        public static final int key_type_action = 2130903352;
        public static final int key_type_alpha = 2130903353;
        public static final int key_type_delete = 2130903354;
        public static final int key_type_feedback = 2130903355;
        public static final int key_type_function = 2130903356;
        public static final int key_type_navigation = 2130903357;
        public static final int key_type_numeric = 2130903358;
        public static final int key_type_punctuation = 2130903359;
        public static final int key_type_shift = 2130903360;
        public static final int key_type_space = 2130903361;
        public static final int key_type_symbol = 2130903362;
        public static final int keyboardNameTextColor = 2130903363;
        public static final int keyboardNameTextSize = 2130903364;
        public static final int keyboardWallpaper = 2130903365;
        public static final int labelTextSize = 2130903366;
        public static final int longPressCode = 2130903388;
        public static final int previewAnimationType = 2130903432;
        public static final int previewGestureTextColor = 2130903433;
        public static final int previewGestureTextSize = 2130903434;
        public static final int shadowColor = 2130903479;
        public static final int shadowOffsetX = 2130903480;
        public static final int shadowOffsetY = 2130903481;
        public static final int shadowRadius = 2130903482;
        public static final int shiftedCodes = 2130903483;
        public static final int shiftedHintLabel = 2130903484;
        public static final int shiftedKeyLabel = 2130903485;
        public static final int shiftedPopupCharacters = 2130903486;
        public static final int showExtraHintOnPreview = 2130903489;
        public static final int showHintOnPreview = 2130903490;
        public static final int showInLayout = 2130903491;
        public static final int showPreview = 2130903492;
        public static final int suggestionBackgroundImage = 2130903518;
        public static final int suggestionCloseImage = 2130903519;
        public static final int suggestionDividerImage = 2130903520;
        public static final int suggestionNormalTextColor = 2130903521;
        public static final int suggestionOthersTextColor = 2130903522;
        public static final int suggestionPreferedWordTextSize = 2130903523;
        public static final int suggestionRecommendedTextColor = 2130903524;
        public static final int suggestionStripHeight = 2130903526;
        public static final int suggestionTextSize = 2130903527;
        public static final int suggestionWordXGap = 2130903528;
        public static final int swipeDownCode = 2130903529;
        public static final int swipeDownColor = 2130903530;
        public static final int swipeDownIcon = 2130903531;
        public static final int swipeDownLabel = 2130903532;
        public static final int swipeLabelSize = 2130903533;
        public static final int swipeLeftCode = 2130903534;
        public static final int swipeLeftColor = 2130903535;
        public static final int swipeLeftIcon = 2130903536;
        public static final int swipeLeftLabel = 2130903537;
        public static final int swipeRightCode = 2130903538;
        public static final int swipeRightColor = 2130903539;
        public static final int swipeRightIcon = 2130903540;
        public static final int swipeRightLabel = 2130903541;
        public static final int swipeUpCode = 2130903542;
        public static final int swipeUpColor = 2130903543;
        public static final int swipeUpIcon = 2130903544;
        public static final int swipeUpLabel = 2130903545;
        public static final int symbolColorScheme = 2130903550;
        public static final int tags = 2130903551;
        public static final int verticalCorrection = 2130903606;
    }

    public static final class integer {
        public static final int velnenor_api_version_code = 2131296261;
        public static final int extension_keyboard_type_bottom_row = 2131296268;
        public static final int extension_keyboard_type_extension_keyboard = 2131296269;
        public static final int extension_keyboard_type_top_row = 2131296270;
        public static final int extension_keyboard_type_utility_keyboard = 2131296271;
        public static final int key_code_alt = 2131296274;
        public static final int key_code_arrow_down = 2131296275;
        public static final int key_code_arrow_left = 2131296276;
        public static final int key_code_arrow_right = 2131296277;
        public static final int key_code_arrow_up = 2131296278;
        public static final int key_code_cancel = 2131296279;
        public static final int key_code_clear_input = 2131296280;
        public static final int key_code_clipboard_copy = 2131296281;
        public static final int key_code_clipboard_cut = 2131296282;
        public static final int key_code_clipboard_paste = 2131296283;
        public static final int key_code_clipboard_paste_popup = 2131296284;
        public static final int key_code_clipboard_select = 2131296285;
        public static final int key_code_clipboard_select_all = 2131296286;
        public static final int key_code_compact_layout_to_left = 2131296287;
        public static final int key_code_compact_layout_to_right = 2131296288;
        public static final int key_code_ctrl = 2131296289;
        public static final int key_code_ctrl_lock = 2131296290;
        public static final int key_code_delete = 2131296291;
        public static final int key_code_delete_word = 2131296292;
        public static final int key_code_domain = 2131296293;
        public static final int key_code_enter = 2131296294;
        public static final int key_code_esc = 2131296295;
        public static final int key_code_keyboard_cycle = 2131296296;
        public static final int key_code_keyboard_cycle_inside_mode = 2131296297;
        public static final int key_code_keyboard_mode_change = 2131296298;
        public static final int key_code_keyboard_reverse_cycle = 2131296299;
        public static final int key_code_merge_layout = 2131296300;
        public static final int key_code_mode_alphabet = 2131296301;
        public static final int key_code_mode_alphabet_popup = 2131296302;
        public static final int key_code_mode_symbols = 2131296303;
        public static final int key_code_move_end = 2131296304;
        public static final int key_code_move_home = 2131296305;
        public static final int key_code_quick_text = 2131296306;
        public static final int key_code_quick_text_popup = 2131296307;
        public static final int key_code_settings = 2131296308;
        public static final int key_code_shift = 2131296309;
        public static final int key_code_shift_lock = 2131296310;
        public static final int key_code_space = 2131296311;
        public static final int key_code_split_layout = 2131296312;
        public static final int key_code_tab = 2131296313;
        public static final int key_code_utility_keyboard = 2131296314;
        public static final int key_code_voice_input = 2131296315;
        public static final int key_normal_height = 2131296324;
        public static final int key_short_height = 2131296331;
        public static final int key_tall_height = 2131296332;
        public static final int key_zero_height = 2131296334;
        public static final int keyboard_mode_email = 2131296335;
        public static final int keyboard_mode_im = 2131296336;
        public static final int keyboard_mode_normal = 2131296337;
        public static final int keyboard_mode_password = 2131296338;
        public static final int keyboard_mode_url = 2131296339;
    }

    public static final class styleable {
        public static final int[] AnyKeyboardViewIconsTheme = new int[]{
            R.attr.editkeyboard,
            R.attr.iconKeyAction,
            R.attr.iconKeyArrowDown,
            R.attr.iconKeyArrowLeft,
            R.attr.iconKeyArrowRight,
            R.attr.iconKeyArrowUp,
            R.attr.iconKeyBackspace,
            R.attr.iconKeyCancel,
            R.attr.iconKeyClipboardCopy,
            R.attr.iconKeyClipboardCut,
            R.attr.iconKeyClipboardPaste,
            R.attr.iconKeyClipboardSelect,
            R.attr.iconKeyCondenseCompactToLeft,
            R.attr.iconKeyCondenseCompactToRight,
            R.attr.iconKeyCondenseNormal,
            R.attr.iconKeyCondenseSplit,
            R.attr.iconKeyControl,
            R.attr.iconKeyGlobe,
            R.attr.iconKeyInputClear,
            R.attr.iconKeyInputClipboardCopy,
            R.attr.iconKeyInputClipboardCut,
            R.attr.iconKeyInputClipboardPaste,
            R.attr.iconKeyInputMoveEnd,
            R.attr.iconKeyInputMoveHome,
            R.attr.iconKeyInputSelectAll,
            R.attr.iconKeyMic,
            R.attr.iconKeyQuickText,
            R.attr.iconKeySelect,
            R.attr.iconKeySettings,
            R.attr.iconKeyShift,
            R.attr.iconKeySpace,
            R.attr.iconKeySpeaker,
            R.attr.iconKeyTab,
            R.attr.iconkeynextword,
            R.attr.iconkeyprevword
        };
        public static final int AnyKeyboardViewIconsTheme_editkeyboard = 0;
        public static final int AnyKeyboardViewIconsTheme_iconKeyAction = 1;
        public static final int AnyKeyboardViewIconsTheme_iconKeyArrowDown = 2;
        public static final int AnyKeyboardViewIconsTheme_iconKeyArrowLeft = 3;
        public static final int AnyKeyboardViewIconsTheme_iconKeyArrowRight = 4;
        public static final int AnyKeyboardViewIconsTheme_iconKeyArrowUp = 5;
        public static final int AnyKeyboardViewIconsTheme_iconKeyBackspace = 6;
        public static final int AnyKeyboardViewIconsTheme_iconKeyCancel = 7;
        public static final int AnyKeyboardViewIconsTheme_iconKeyClipboardCopy = 8;
        public static final int AnyKeyboardViewIconsTheme_iconKeyClipboardCut = 9;
        public static final int AnyKeyboardViewIconsTheme_iconKeyClipboardPaste = 10;
        public static final int AnyKeyboardViewIconsTheme_iconKeyClipboardSelect = 11;
        public static final int AnyKeyboardViewIconsTheme_iconKeyCondenseCompactToLeft = 12;
        public static final int AnyKeyboardViewIconsTheme_iconKeyCondenseCompactToRight = 13;
        public static final int AnyKeyboardViewIconsTheme_iconKeyCondenseNormal = 14;
        public static final int AnyKeyboardViewIconsTheme_iconKeyCondenseSplit = 15;
        public static final int AnyKeyboardViewIconsTheme_iconKeyControl = 16;
        public static final int AnyKeyboardViewIconsTheme_iconKeyGlobe = 17;
        public static final int AnyKeyboardViewIconsTheme_iconKeyInputClear = 18;
        public static final int AnyKeyboardViewIconsTheme_iconKeyInputClipboardCopy = 19;
        public static final int AnyKeyboardViewIconsTheme_iconKeyInputClipboardCut = 20;
        public static final int AnyKeyboardViewIconsTheme_iconKeyInputClipboardPaste = 21;
        public static final int AnyKeyboardViewIconsTheme_iconKeyInputMoveEnd = 22;
        public static final int AnyKeyboardViewIconsTheme_iconKeyInputMoveHome = 23;
        public static final int AnyKeyboardViewIconsTheme_iconKeyInputSelectAll = 24;
        public static final int AnyKeyboardViewIconsTheme_iconKeyMic = 25;
        public static final int AnyKeyboardViewIconsTheme_iconKeyQuickText = 26;
        public static final int AnyKeyboardViewIconsTheme_iconKeySelect = 27;
        public static final int AnyKeyboardViewIconsTheme_iconKeySettings = 28;
        public static final int AnyKeyboardViewIconsTheme_iconKeyShift = 29;
        public static final int AnyKeyboardViewIconsTheme_iconKeySpace = 30;
        public static final int AnyKeyboardViewIconsTheme_iconKeySpeaker = 31;
        public static final int AnyKeyboardViewIconsTheme_iconKeyTab = 32;
        public static final int AnyKeyboardViewIconsTheme_iconkeynextword = 33;
        public static final int AnyKeyboardViewIconsTheme_iconkeyprevword = 34;

        public static final int[] AnyKeyboardViewTheme = new int[]{
            android.R.attr.background,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            R.attr.backgroundDimAmount,
            R.attr.extraHintIcon,
            R.attr.extraHintLabel,
            R.attr.extraHintLabelAlign,
            R.attr.extraHintLabelVAlign,
            R.attr.hintLabelAlign,
            R.attr.hintLabelVAlign,
            R.attr.hintOverflowIcon,
            R.attr.hintOverflowLabel,
            R.attr.hintTextColor,
            R.attr.hintTextSize,
            R.attr.keyBackground,
            R.attr.keyHorizontalGap,
            R.attr.keyHysteresisDistance,
            R.attr.keyLabelIconAlign,
            R.attr.keyLabelIconVAlign,
            R.attr.keyLargeHeight,
            R.attr.keyNormalHeight,
            R.attr.keyPreviewBackground,
            R.attr.keyPreviewLabelTextSize,
            R.attr.keyPreviewOffset,
            R.attr.keyPreviewTextColor,
            R.attr.keyPreviewTextSize,
            R.attr.keySmallHeight,
            R.attr.keyTextColor,
            R.attr.keyTextSize,
            R.attr.keyTextStyle,
            R.attr.keyVerticalGap,
            R.attr.keyboardNameTextColor,
            R.attr.keyboardNameTextSize,
            R.attr.keyboardWallpaper,
            R.attr.labelTextSize,
            R.attr.previewAnimationType,
            R.attr.previewGestureTextColor,
            R.attr.previewGestureTextSize,
            R.attr.shadowColor,
            R.attr.shadowOffsetX,
            R.attr.shadowOffsetY,
            R.attr.shadowRadius,
            R.attr.showExtraHintOnPreview,
            R.attr.showHintOnPreview,
            R.attr.suggestionBackgroundImage,
            R.attr.suggestionCloseImage,
            R.attr.suggestionDividerImage,
            R.attr.suggestionNormalTextColor,
            R.attr.suggestionOthersTextColor,
            R.attr.suggestionPreferedWordTextSize,
            R.attr.suggestionRecommendedTextColor,
            R.attr.suggestionStripHeight,
            R.attr.suggestionTextSize,
            R.attr.suggestionWordXGap,
            R.attr.symbolColorScheme,
            R.attr.verticalCorrection
        };
        public static final int AnyKeyboardViewTheme_android_background = 0;
        public static final int AnyKeyboardViewTheme_android_paddingBottom = 4;
        public static final int AnyKeyboardViewTheme_android_paddingLeft = 1;
        public static final int AnyKeyboardViewTheme_android_paddingRight = 3;
        public static final int AnyKeyboardViewTheme_android_paddingTop = 2;
        public static final int AnyKeyboardViewTheme_backgroundDimAmount = 5;
        public static final int AnyKeyboardViewTheme_extraHintIcon = 6;
        public static final int AnyKeyboardViewTheme_extraHintLabel = 7;
        public static final int AnyKeyboardViewTheme_extraHintLabelAlign = 8;
        public static final int AnyKeyboardViewTheme_extraHintLabelVAlign = 9;
        public static final int AnyKeyboardViewTheme_hintLabelAlign = 10;
        public static final int AnyKeyboardViewTheme_hintLabelVAlign = 11;
        public static final int AnyKeyboardViewTheme_hintOverflowIcon = 12;
        public static final int AnyKeyboardViewTheme_hintOverflowLabel = 13;
        public static final int AnyKeyboardViewTheme_hintTextColor = 14;
        public static final int AnyKeyboardViewTheme_hintTextSize = 15;
        public static final int AnyKeyboardViewTheme_keyBackground = 16;
        public static final int AnyKeyboardViewTheme_keyHorizontalGap = 17;
        public static final int AnyKeyboardViewTheme_keyHysteresisDistance = 18;
        public static final int AnyKeyboardViewTheme_keyLabelIconAlign = 19;
        public static final int AnyKeyboardViewTheme_keyLabelIconVAlign = 20;
        public static final int AnyKeyboardViewTheme_keyLargeHeight = 21;
        public static final int AnyKeyboardViewTheme_keyNormalHeight = 22;
        public static final int AnyKeyboardViewTheme_keyPreviewBackground = 23;
        public static final int AnyKeyboardViewTheme_keyPreviewLabelTextSize = 24;
        public static final int AnyKeyboardViewTheme_keyPreviewOffset = 25;
        public static final int AnyKeyboardViewTheme_keyPreviewTextColor = 26;
        public static final int AnyKeyboardViewTheme_keyPreviewTextSize = 27;
        public static final int AnyKeyboardViewTheme_keySmallHeight = 28;
        public static final int AnyKeyboardViewTheme_keyTextColor = 29;
        public static final int AnyKeyboardViewTheme_keyTextSize = 30;
        public static final int AnyKeyboardViewTheme_keyTextStyle = 31;
        public static final int AnyKeyboardViewTheme_keyVerticalGap = 32;
        public static final int AnyKeyboardViewTheme_keyboardNameTextColor = 33;
        public static final int AnyKeyboardViewTheme_keyboardNameTextSize = 34;
        public static final int AnyKeyboardViewTheme_keyboardWallpaper = 35;
        public static final int AnyKeyboardViewTheme_labelTextSize = 36;
        public static final int AnyKeyboardViewTheme_previewAnimationType = 37;
        public static final int AnyKeyboardViewTheme_previewGestureTextColor = 38;
        public static final int AnyKeyboardViewTheme_previewGestureTextSize = 39;
        public static final int AnyKeyboardViewTheme_shadowColor = 40;
        public static final int AnyKeyboardViewTheme_shadowOffsetX = 41;
        public static final int AnyKeyboardViewTheme_shadowOffsetY = 42;
        public static final int AnyKeyboardViewTheme_shadowRadius = 43;
        public static final int AnyKeyboardViewTheme_showExtraHintOnPreview = 44;
        public static final int AnyKeyboardViewTheme_showHintOnPreview = 45;
        public static final int AnyKeyboardViewTheme_suggestionBackgroundImage = 46;
        public static final int AnyKeyboardViewTheme_suggestionCloseImage = 47;
        public static final int AnyKeyboardViewTheme_suggestionDividerImage = 48;
        public static final int AnyKeyboardViewTheme_suggestionNormalTextColor = 49;
        public static final int AnyKeyboardViewTheme_suggestionOthersTextColor = 50;
        public static final int AnyKeyboardViewTheme_suggestionPreferedWordTextSize = 51;
        public static final int AnyKeyboardViewTheme_suggestionRecommendedTextColor = 52;
        public static final int AnyKeyboardViewTheme_suggestionStripHeight = 53;
        public static final int AnyKeyboardViewTheme_suggestionTextSize = 54;
        public static final int AnyKeyboardViewTheme_suggestionWordXGap = 55;
        public static final int AnyKeyboardViewTheme_symbolColorScheme = 56;
        public static final int AnyKeyboardViewTheme_verticalCorrection = 57;

        public static final int[] VelneNorKeyIcons_NOT_SUPPORTED = new int[]{
            R.attr.iconKeyAlpha,
            R.attr.iconKeyAlt,
            R.attr.iconKeyNavigation,
            R.attr.iconKeyNextKeyboard,
            R.attr.iconKeySymbols
        };
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeyAlpha = 0;
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeyAlt = 1;
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeyNavigation = 2;
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeyNextKeyboard = 3;
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeySymbols = 4;

        public static final int[] KeyboardLayout = new int[]{
            android.R.attr.keyWidth,
            android.R.attr.keyHeight,
            android.R.attr.horizontalGap,
            android.R.attr.verticalGap
        };
        public static final int KeyboardLayout_android_horizontalGap = 2;
        public static final int KeyboardLayout_android_keyHeight = 1;
        public static final int KeyboardLayout_android_keyWidth = 0;
        public static final int KeyboardLayout_android_verticalGap = 3;

        public static final int[] KeyboardLayout_Key = new int[]{
            android.R.attr.codes,
            android.R.attr.popupKeyboard,
            android.R.attr.popupCharacters,
            android.R.attr.keyEdgeFlags,
            android.R.attr.isModifier,
            android.R.attr.isSticky,
            android.R.attr.isRepeatable,
            android.R.attr.iconPreview,
            android.R.attr.keyOutputText,
            android.R.attr.keyLabel,
            android.R.attr.keyIcon,
            android.R.attr.keyboardMode,
            R.attr.hintLabel,
            R.attr.isFunctional,
            R.attr.keyDynamicEmblem,
            R.attr.longPressCode,
            R.attr.shiftedCodes,
            R.attr.shiftedKeyLabel,
            R.attr.showInLayout,
            R.attr.showPreview,
            R.attr.tags
        };
        public static final int KeyboardLayout_Key_android_codes = 0;
        public static final int KeyboardLayout_Key_android_iconPreview = 7;
        public static final int KeyboardLayout_Key_android_isModifier = 4;
        public static final int KeyboardLayout_Key_android_isRepeatable = 6;
        public static final int KeyboardLayout_Key_android_isSticky = 5;
        public static final int KeyboardLayout_Key_android_keyEdgeFlags = 3;
        public static final int KeyboardLayout_Key_android_keyIcon = 10;
        public static final int KeyboardLayout_Key_android_keyLabel = 9;
        public static final int KeyboardLayout_Key_android_keyOutputText = 8;
        public static final int KeyboardLayout_Key_android_keyboardMode = 11;
        public static final int KeyboardLayout_Key_android_popupCharacters = 2;
        public static final int KeyboardLayout_Key_android_popupKeyboard = 1;
        public static final int KeyboardLayout_Key_hintLabel = 12;
        public static final int KeyboardLayout_Key_isFunctional = 13;
        public static final int KeyboardLayout_Key_keyDynamicEmblem = 14;
        public static final int KeyboardLayout_Key_longPressCode = 15;
        public static final int KeyboardLayout_Key_shiftedCodes = 16;
        public static final int KeyboardLayout_Key_shiftedKeyLabel = 17;
        public static final int KeyboardLayout_Key_showInLayout = 18;
        public static final int KeyboardLayout_Key_showPreview = 19;
        public static final int KeyboardLayout_Key_tags = 20;

        public static final int[] KeyboardLayout_Row = new int[]{
            android.R.attr.rowEdgeFlags,
            android.R.attr.keyboardMode
        };
        public static final int KeyboardLayout_Row_android_keyboardMode = 1;
        public static final int KeyboardLayout_Row_android_rowEdgeFlags = 0;

        public static final int[] Keyboard_Key_NOT_SUPPORTED = new int[]{
            R.attr.adjustPosition,
            R.attr.hintIcon,
            R.attr.isAlpha,
            R.attr.isDelete,
            R.attr.isNavigation,
            R.attr.isNumeric,
            R.attr.isPunctuation,
            R.attr.isShift,
            R.attr.isSpace,
            R.attr.isSymbol,
            R.attr.shiftedHintLabel,
            R.attr.shiftedPopupCharacters,
            R.attr.swipeDownCode,
            R.attr.swipeDownColor,
            R.attr.swipeDownIcon,
            R.attr.swipeDownLabel,
            R.attr.swipeLabelSize,
            R.attr.swipeLeftCode,
            R.attr.swipeLeftColor,
            R.attr.swipeLeftIcon,
            R.attr.swipeLeftLabel,
            R.attr.swipeRightCode,
            R.attr.swipeRightColor,
            R.attr.swipeRightIcon,
            R.attr.swipeRightLabel,
            R.attr.swipeUpCode,
            R.attr.swipeUpColor,
            R.attr.swipeUpIcon,
            R.attr.swipeUpLabel
        };
        public static final int Keyboard_Key_NOT_SUPPORTED_adjustPosition = 0;
        public static final int Keyboard_Key_NOT_SUPPORTED_hintIcon = 1;
        public static final int Keyboard_Key_NOT_SUPPORTED_isAlpha = 2;
        public static final int Keyboard_Key_NOT_SUPPORTED_isDelete = 3;
        public static final int Keyboard_Key_NOT_SUPPORTED_isNavigation = 4;
        public static final int Keyboard_Key_NOT_SUPPORTED_isNumeric = 5;
        public static final int Keyboard_Key_NOT_SUPPORTED_isPunctuation = 6;
        public static final int Keyboard_Key_NOT_SUPPORTED_isShift = 7;
        public static final int Keyboard_Key_NOT_SUPPORTED_isSpace = 8;
        public static final int Keyboard_Key_NOT_SUPPORTED_isSymbol = 9;
        public static final int Keyboard_Key_NOT_SUPPORTED_shiftedHintLabel = 10;
        public static final int Keyboard_Key_NOT_SUPPORTED_shiftedPopupCharacters = 11;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeDownCode = 12;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeDownColor = 13;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeDownIcon = 14;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeDownLabel = 15;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeLabelSize = 16;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeLeftCode = 17;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeLeftColor = 18;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeLeftIcon = 19;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeLeftLabel = 20;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeRightCode = 21;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeRightColor = 22;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeRightIcon = 23;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeRightLabel = 24;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeUpCode = 25;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeUpColor = 26;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeUpIcon = 27;
        public static final int Keyboard_Key_NOT_SUPPORTED_swipeUpLabel = 28;

        public static final int[] keyActionType = new int[]{
            R.attr.action_done,
            R.attr.action_go,
            R.attr.action_next,
            R.attr.action_previous,
            R.attr.action_search,
            R.attr.action_send
        };
        public static final int keyActionType_action_done = 0;
        public static final int keyActionType_action_go = 1;
        public static final int keyActionType_action_next = 2;
        public static final int keyActionType_action_previous = 3;
        public static final int keyActionType_action_search = 4;
        public static final int keyActionType_action_send = 5;

        public static final int[] keyType = new int[]{
            R.attr.key_type_action,
            R.attr.key_type_feedback,
            R.attr.key_type_function
        };
        public static final int keyType_key_type_action = 0;
        public static final int keyType_key_type_feedback = 1;
        public static final int keyType_key_type_function = 2;

        public static final int[] keyType_NOT_SUPPORTED = new int[]{
            R.attr.key_type_alpha,
            R.attr.key_type_delete,
            R.attr.key_type_navigation,
            R.attr.key_type_numeric,
            R.attr.key_type_punctuation,
            R.attr.key_type_shift,
            R.attr.key_type_space,
            R.attr.key_type_symbol
        };
        public static final int keyType_NOT_SUPPORTED_key_type_alpha = 0;
        public static final int keyType_NOT_SUPPORTED_key_type_delete = 1;
        public static final int keyType_NOT_SUPPORTED_key_type_navigation = 2;
        public static final int keyType_NOT_SUPPORTED_key_type_numeric = 3;
        public static final int keyType_NOT_SUPPORTED_key_type_punctuation = 4;
        public static final int keyType_NOT_SUPPORTED_key_type_shift = 5;
        public static final int keyType_NOT_SUPPORTED_key_type_space = 6;
        public static final int keyType_NOT_SUPPORTED_key_type_symbol = 7;
    }
}
