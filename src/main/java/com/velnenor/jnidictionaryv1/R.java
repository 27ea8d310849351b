package com.velnenor.jnidictionaryv1;

public final class R {
    public static final class attr {
        public static final int action_done=0x7f030021;
        public static final int action_go=0x7f030022;
        public static final int action_next=0x7f030023;
        public static final int action_previous=0x7f030024;
        public static final int action_search=0x7f030025;
        public static final int action_send=0x7f030026;
        public static final int adjustPosition=0x7f03002b;
        public static final int backgroundDimAmount=0x7f03003c;
        public static final int editkeyboard=0x7f0300ae;
        public static final int extraHintIcon=0x7f0300b4;
        public static final int extraHintLabel=0x7f0300b5;
        public static final int extraHintLabelAlign=0x7f0300b6;
        public static final int extraHintLabelVAlign=0x7f0300b7;
        public static final int hintIcon=0x7f0300c2;
        public static final int hintLabel=0x7f0300c3;
        public static final int hintLabelAlign=0x7f0300c4;
        public static final int hintLabelVAlign=0x7f0300c5;
        public static final int hintOverflowIcon=0x7f0300c6;
        public static final int hintOverflowLabel=0x7f0300c7;
        public static final int hintTextColor=0x7f0300c8;
        public static final int hintTextSize=0x7f0300c9;
        public static final int iconKeyAction=0x7f0300ce;
        public static final int iconKeyAlpha=0x7f0300cf;
        public static final int iconKeyAlt=0x7f0300d0;
        public static final int iconKeyArrowDown=0x7f0300d1;
        public static final int iconKeyArrowLeft=0x7f0300d2;
        public static final int iconKeyArrowRight=0x7f0300d3;
        public static final int iconKeyArrowUp=0x7f0300d4;
        public static final int iconKeyBackspace=0x7f0300d5;
        public static final int iconKeyCancel=0x7f0300d6;
        public static final int iconKeyClipboardCopy=0x7f0300d7;
        public static final int iconKeyClipboardCut=0x7f0300d8;
        public static final int iconKeyClipboardPaste=0x7f0300d9;
        public static final int iconKeyClipboardSelect=0x7f0300da;
        public static final int iconKeyCondenseCompactToLeft=0x7f0300db;
        public static final int iconKeyCondenseCompactToRight=0x7f0300dc;
        public static final int iconKeyCondenseNormal=0x7f0300dd;
        public static final int iconKeyCondenseSplit=0x7f0300de;
        public static final int iconKeyControl=0x7f0300df;
        public static final int iconKeyGlobe=0x7f0300e0;
        public static final int iconKeyInputClear=0x7f0300e1;
        public static final int iconKeyInputClipboardCopy=0x7f0300e2;
        public static final int iconKeyInputClipboardCut=0x7f0300e3;
        public static final int iconKeyInputClipboardPaste=0x7f0300e4;
        public static final int iconKeyInputMoveEnd=0x7f0300e5;
        public static final int iconKeyInputMoveHome=0x7f0300e6;
        public static final int iconKeyInputSelectAll=0x7f0300e7;
        public static final int iconKeyMic=0x7f0300e8;
        public static final int iconKeyNavigation=0x7f0300e9;
        public static final int iconKeyNextKeyboard=0x7f0300ea;
        public static final int iconKeyQuickText=0x7f0300eb;
        public static final int iconKeySelect=0x7f0300ec;
        public static final int iconKeySettings=0x7f0300ed;
        public static final int iconKeyShift=0x7f0300ee;
        public static final int iconKeySpace=0x7f0300ef;
        public static final int iconKeySpeaker=0x7f0300f0;
        public static final int iconKeySymbols=0x7f0300f1;
        public static final int iconKeyTab=0x7f0300f2;
        public static final int iconkeynextword=0x7f0300f4;
        public static final int iconkeyprevword=0x7f0300f5;
        public static final int isAlpha=0x7f0300fd;
        public static final int isDelete=0x7f0300fe;
        public static final int isFunctional=0x7f0300ff;
        public static final int isNavigation=0x7f030101;
        public static final int isNumeric=0x7f030102;
        public static final int isPunctuation=0x7f030103;
        public static final int isShift=0x7f030104;
        public static final int isSpace=0x7f030105;
        public static final int isSymbol=0x7f030106;
        public static final int keyBackground=0x7f030126;
        public static final int keyDynamicEmblem=0x7f030127;
        public static final int keyHorizontalGap=0x7f030128;
        public static final int keyHysteresisDistance=0x7f030129;
        public static final int keyLabelIconAlign=0x7f03012a;
        public static final int keyLabelIconVAlign=0x7f03012b;
        public static final int keyLargeHeight=0x7f03012c;
        public static final int keyNormalHeight=0x7f03012d;
        public static final int keyPreviewBackground=0x7f03012e;
        public static final int keyPreviewLabelTextSize=0x7f03012f;
        public static final int keyPreviewOffset=0x7f030130;
        public static final int keyPreviewTextColor=0x7f030131;
        public static final int keyPreviewTextSize=0x7f030132;
        public static final int keySmallHeight=0x7f030133;
        public static final int keyTextColor=0x7f030134;
        public static final int keyTextSize=0x7f030135;
        public static final int keyTextStyle=0x7f030136;
        public static final int keyVerticalGap=0x7f030137;
        public static final int key_type_action=0x7f030138;
        public static final int key_type_alpha=0x7f030139;
        public static final int key_type_delete=0x7f03013a;
        public static final int key_type_feedback=0x7f03013b;
        public static final int key_type_function=0x7f03013c;
        public static final int key_type_navigation=0x7f03013d;
        public static final int key_type_numeric=0x7f03013e;
        public static final int key_type_punctuation=0x7f03013f;
        public static final int key_type_shift=0x7f030140;
        public static final int key_type_space=0x7f030141;
        public static final int key_type_symbol=0x7f030142;
        public static final int keyboardNameTextColor=0x7f030143;
        public static final int keyboardNameTextSize=0x7f030144;
        public static final int keyboardWallpaper=0x7f030145;
        public static final int labelTextSize=0x7f030146;
        public static final int longPressCode=0x7f03015c;
        public static final int previewAnimationType=0x7f030188;
        public static final int previewGestureTextColor=0x7f030189;
        public static final int previewGestureTextSize=0x7f03018a;
        public static final int shadowColor=0x7f0301b7;
        public static final int shadowOffsetX=0x7f0301b8;
        public static final int shadowOffsetY=0x7f0301b9;
        public static final int shadowRadius=0x7f0301ba;
        public static final int shiftedCodes=0x7f0301bb;
        public static final int shiftedHintLabel=0x7f0301bc;
        public static final int shiftedKeyLabel=0x7f0301bd;
        public static final int shiftedPopupCharacters=0x7f0301be;
        public static final int showExtraHintOnPreview=0x7f0301c1;
        public static final int showHintOnPreview=0x7f0301c2;
        public static final int showInLayout=0x7f0301c3;
        public static final int showPreview=0x7f0301c4;
        public static final int suggestionBackgroundImage=0x7f0301de;
        public static final int suggestionCloseImage=0x7f0301df;
        public static final int suggestionDividerImage=0x7f0301e0;
        public static final int suggestionNormalTextColor=0x7f0301e1;
        public static final int suggestionOthersTextColor=0x7f0301e2;
        public static final int suggestionPreferedWordTextSize=0x7f0301e3;
        public static final int suggestionRecommendedTextColor=0x7f0301e4;
        public static final int suggestionStripHeight=0x7f0301e6;
        public static final int suggestionTextSize=0x7f0301e7;
        public static final int suggestionWordXGap=0x7f0301e8;
        public static final int swipeDownCode=0x7f0301e9;
        public static final int swipeDownColor=0x7f0301ea;
        public static final int swipeDownIcon=0x7f0301eb;
        public static final int swipeDownLabel=0x7f0301ec;
        public static final int swipeLabelSize=0x7f0301ed;
        public static final int swipeLeftCode=0x7f0301ee;
        public static final int swipeLeftColor=0x7f0301ef;
        public static final int swipeLeftIcon=0x7f0301f0;
        public static final int swipeLeftLabel=0x7f0301f1;
        public static final int swipeRightCode=0x7f0301f2;
        public static final int swipeRightColor=0x7f0301f3;
        public static final int swipeRightIcon=0x7f0301f4;
        public static final int swipeRightLabel=0x7f0301f5;
        public static final int swipeUpCode=0x7f0301f6;
        public static final int swipeUpColor=0x7f0301f7;
        public static final int swipeUpIcon=0x7f0301f8;
        public static final int swipeUpLabel=0x7f0301f9;
        public static final int symbolColorScheme=0x7f0301fe;
        public static final int tags=0x7f0301ff;
        public static final int verticalCorrection=0x7f030236;
    }
    public static final class integer {
        public static final int velnenor_api_version_code=0x7f090005;
        public static final int extension_keyboard_type_bottom_row=0x7f09000c;
        public static final int extension_keyboard_type_extension_keyboard=0x7f09000d;
        public static final int extension_keyboard_type_top_row=0x7f09000e;
        public static final int extension_keyboard_type_utility_keyboard=0x7f09000f;
        public static final int key_code_alt=0x7f090012;
        public static final int key_code_arrow_down=0x7f090013;
        public static final int key_code_arrow_left=0x7f090014;
        public static final int key_code_arrow_right=0x7f090015;
        public static final int key_code_arrow_up=0x7f090016;
        public static final int key_code_cancel=0x7f090017;
        public static final int key_code_clear_input=0x7f090018;
        public static final int key_code_clipboard_copy=0x7f090019;
        public static final int key_code_clipboard_cut=0x7f09001a;
        public static final int key_code_clipboard_paste=0x7f09001b;
        public static final int key_code_clipboard_paste_popup=0x7f09001c;
        public static final int key_code_clipboard_select=0x7f09001d;
        public static final int key_code_clipboard_select_all=0x7f09001e;
        public static final int key_code_compact_layout_to_left=0x7f09001f;
        public static final int key_code_compact_layout_to_right=0x7f090020;
        public static final int key_code_ctrl=0x7f090021;
        public static final int key_code_ctrl_lock=0x7f090022;
        public static final int key_code_delete=0x7f090023;
        public static final int key_code_delete_word=0x7f090024;
        public static final int key_code_domain=0x7f090025;
        public static final int key_code_enter=0x7f090026;
        public static final int key_code_esc=0x7f090027;
        public static final int key_code_keyboard_cycle=0x7f090028;
        public static final int key_code_keyboard_cycle_inside_mode=0x7f090029;
        public static final int key_code_keyboard_mode_change=0x7f09002a;
        public static final int key_code_keyboard_reverse_cycle=0x7f09002b;
        public static final int key_code_merge_layout=0x7f09002c;
        public static final int key_code_mode_alphabet=0x7f09002d;
        public static final int key_code_mode_alphabet_popup=0x7f09002e;
        public static final int key_code_mode_symbols=0x7f09002f;
        public static final int key_code_move_end=0x7f090030;
        public static final int key_code_move_home=0x7f090031;
        public static final int key_code_quick_text=0x7f090032;
        public static final int key_code_quick_text_popup=0x7f090033;
        public static final int key_code_settings=0x7f090034;
        public static final int key_code_shift=0x7f090035;
        public static final int key_code_shift_lock=0x7f090036;
        public static final int key_code_space=0x7f090037;
        public static final int key_code_split_layout=0x7f090038;
        public static final int key_code_tab=0x7f090039;
        public static final int key_code_utility_keyboard=0x7f09003a;
        public static final int key_code_voice_input=0x7f09003b;
        public static final int key_normal_height=0x7f090044;
        public static final int key_short_height=0x7f09004b;
        public static final int key_tall_height=0x7f09004c;
        public static final int key_zero_height=0x7f09004e;
        public static final int keyboard_mode_email=0x7f09004f;
        public static final int keyboard_mode_im=0x7f090050;
        public static final int keyboard_mode_normal=0x7f090051;
        public static final int keyboard_mode_password=0x7f090052;
        public static final int keyboard_mode_url=0x7f090053;
    }
    public static final class styleable {
        public static final int[] AnyKeyboardViewIconsTheme = {
            0x7f0300ae, 0x7f0300ce, 0x7f0300d1, 0x7f0300d2,
            0x7f0300d3, 0x7f0300d4, 0x7f0300d5, 0x7f0300d6,
            0x7f0300d7, 0x7f0300d8, 0x7f0300d9, 0x7f0300da,
            0x7f0300db, 0x7f0300dc, 0x7f0300dd, 0x7f0300de,
            0x7f0300df, 0x7f0300e0, 0x7f0300e1, 0x7f0300e2,
            0x7f0300e3, 0x7f0300e4, 0x7f0300e5, 0x7f0300e6,
            0x7f0300e7, 0x7f0300e8, 0x7f0300eb, 0x7f0300ec,
            0x7f0300ed, 0x7f0300ee, 0x7f0300ef, 0x7f0300f0,
            0x7f0300f2, 0x7f0300f4, 0x7f0300f5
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
        public static final int[] AnyKeyboardViewTheme = {
            0x010100d4, 0x010100d6, 0x010100d7, 0x010100d8,
            0x010100d9, 0x7f03003c, 0x7f0300b4, 0x7f0300b5,
            0x7f0300b6, 0x7f0300b7, 0x7f0300c4, 0x7f0300c5,
            0x7f0300c6, 0x7f0300c7, 0x7f0300c8, 0x7f0300c9,
            0x7f030126, 0x7f030128, 0x7f030129, 0x7f03012a,
            0x7f03012b, 0x7f03012c, 0x7f03012d, 0x7f03012e,
            0x7f03012f, 0x7f030130, 0x7f030131, 0x7f030132,
            0x7f030133, 0x7f030134, 0x7f030135, 0x7f030136,
            0x7f030137, 0x7f030143, 0x7f030144, 0x7f030145,
            0x7f030146, 0x7f030188, 0x7f030189, 0x7f03018a,
            0x7f0301b7, 0x7f0301b8, 0x7f0301b9, 0x7f0301ba,
            0x7f0301c1, 0x7f0301c2, 0x7f0301de, 0x7f0301df,
            0x7f0301e0, 0x7f0301e1, 0x7f0301e2, 0x7f0301e3,
            0x7f0301e4, 0x7f0301e6, 0x7f0301e7, 0x7f0301e8,
            0x7f0301fe, 0x7f030236
        };
        public static final int AnyKeyboardViewTheme_android_background = 0;
        public static final int AnyKeyboardViewTheme_android_paddingLeft = 1;
        public static final int AnyKeyboardViewTheme_android_paddingTop = 2;
        public static final int AnyKeyboardViewTheme_android_paddingRight = 3;
        public static final int AnyKeyboardViewTheme_android_paddingBottom = 4;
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
        public static final int[] VelneNorKeyIcons_NOT_SUPPORTED = {
            0x7f0300cf, 0x7f0300d0, 0x7f0300e9, 0x7f0300ea,
            0x7f0300f1
        };
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeyAlpha = 0;
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeyAlt = 1;
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeyNavigation = 2;
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeyNextKeyboard = 3;
        public static final int VelneNorKeyIcons_NOT_SUPPORTED_iconKeySymbols = 4;
        public static final int[] KeyboardLayout = {
            0x0101023d, 0x0101023e, 0x0101023f, 0x01010240
        };
        public static final int KeyboardLayout_android_horizontalGap = 2;
        public static final int KeyboardLayout_android_keyHeight = 1;
        public static final int KeyboardLayout_android_keyWidth = 0;
        public static final int KeyboardLayout_android_verticalGap = 3;
        public static final int[] KeyboardLayout_Key = {
            0x01010242, 0x01010243, 0x01010244, 0x01010245,
            0x01010246, 0x01010247, 0x01010248, 0x01010249,
            0x0101024a, 0x0101024b, 0x0101024c, 0x0101024d,
            0x7f0300c3, 0x7f0300ff, 0x7f030127, 0x7f03015c,
            0x7f0301bb, 0x7f0301bd, 0x7f0301c3, 0x7f0301c4,
            0x7f0301ff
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
        public static final int[] KeyboardLayout_Row = {
            0x01010241, 0x0101024d
        };
        public static final int KeyboardLayout_Row_android_keyboardMode = 1;
        public static final int KeyboardLayout_Row_android_rowEdgeFlags = 0;
        public static final int[] Keyboard_Key_NOT_SUPPORTED = {
            0x7f03002b, 0x7f0300c2, 0x7f0300fd, 0x7f0300fe,
            0x7f030101, 0x7f030102, 0x7f030103, 0x7f030104,
            0x7f030105, 0x7f030106, 0x7f0301bc, 0x7f0301be,
            0x7f0301e9, 0x7f0301ea, 0x7f0301eb, 0x7f0301ec,
            0x7f0301ed, 0x7f0301ee, 0x7f0301ef, 0x7f0301f0,
            0x7f0301f1, 0x7f0301f2, 0x7f0301f3, 0x7f0301f4,
            0x7f0301f5, 0x7f0301f6, 0x7f0301f7, 0x7f0301f8,
            0x7f0301f9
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
        public static final int[] keyActionType = {
            0x7f030021, 0x7f030022, 0x7f030023, 0x7f030024,
            0x7f030025, 0x7f030026
        };
        public static final int keyActionType_action_done = 0;
        public static final int keyActionType_action_go = 1;
        public static final int keyActionType_action_next = 2;
        public static final int keyActionType_action_previous = 3;
        public static final int keyActionType_action_search = 4;
        public static final int keyActionType_action_send = 5;
        public static final int[] keyType = {
            0x7f030138, 0x7f03013b, 0x7f03013c
        };
        public static final int keyType_key_type_action = 0;
        public static final int keyType_key_type_feedback = 1;
        public static final int keyType_key_type_function = 2;
        public static final int[] keyType_NOT_SUPPORTED = {
            0x7f030139, 0x7f03013a, 0x7f03013d, 0x7f03013e,
            0x7f03013f, 0x7f030140, 0x7f030141, 0x7f030142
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
