/*
 * Holds a flat, name-sorted table of int ids, one public static field per entry, and has no
 * methods, so it only stores numbers and never turns an id into text itself. Callers read a field
 * by name and pass the int to whatever lookup they use; no field in the class refers to another.
 * The fields are static but not final, so each is a plain mutable class variable read at the
 * moment of use rather than a compile-time constant, and a write to one is seen by every later
 * reader of that field. Ids rise as the names rise in alphabetical order, with gaps between many
 * neighbours.
 */
package app.di;

/**
 * String resource ids.
 */
public final class StringIds {
    /**
     * Lowest id in the table. The next field starts at 2131951648, so 2131951646 and 2131951647
     * belong to no field here; code must not assume that every value between two ids has a field
     * of its own.
     */
    public static int ads_placeholder = 2131951645;
    /**
     * Starts a run of 59 agc_ fields without the plugin part, with consecutive ids 2131951648 to
     * 2131951706. Each suffix is a long token kept exactly as written, so any reference by name
     * must match it character for character, since one changed digit names a different field or
     * none at all.
     */
    public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131951648;
    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131951649;
    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951650;
    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131951651;
    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951652;
    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951653;
    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131951654;
    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951655;
    public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131951656;
    public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131951657;
    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951658;
    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131951659;
    public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131951660;
    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951661;
    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951662;
    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131951663;
    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131951664;
    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951665;
    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951666;
    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951667;
    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951668;
    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131951669;
    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951670;
    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951671;
    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951672;
    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951673;
    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951674;
    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951675;
    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131951676;
    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951677;
    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951678;
    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131951679;
    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951680;
    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951681;
    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951682;
    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131951683;
    public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131951684;
    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951685;
    public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131951686;
    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951687;
    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951688;
    public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131951689;
    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951690;
    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131951691;
    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131951692;
    public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131951693;
    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131951694;
    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951695;
    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951696;
    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131951697;
    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131951698;
    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131951699;
    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131951700;
    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131951701;
    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951702;
    public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131951703;
    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131951704;
    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951705;
    public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131951706;
    /**
     * Starts a run of 57 agc_plugin_ fields with consecutive ids 2131951707 to 2131951763. Most
     * suffixes also appear in the agc_ run, but an agc_plugin_ id is not the agc_ id plus a fixed
     * amount: for 02CAC09A... it is 2131951707 - 2131951648 = 59, while for BBDF9F07... it is
     * 2131951751 - 2131951693 = 58, because B9EAB77A... has an agc_ field and no agc_plugin_
     * field. Read each id from its own field.
     */
    public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131951707;
    public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131951708;
    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951709;
    public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131951710;
    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951711;
    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951712;
    /**
     * This suffix has no agc_ twin, yet the offset on both sides stays 59, because 1F79ACBA...
     * sits at the same place in the agc_ run with no agc_plugin_ twin: 2CF9BE22... is 2131951655
     * there and 2131951714 here.
     */
    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131951713;
    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951714;
    public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131951715;
    public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131951716;
    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951717;
    public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131951718;
    public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131951719;
    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951720;
    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951721;
    public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131951722;
    public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131951723;
    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951724;
    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951725;
    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951726;
    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951727;
    public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131951728;
    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951729;
    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951730;
    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951731;
    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951732;
    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951733;
    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951734;
    public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131951735;
    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951736;
    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951737;
    public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131951738;
    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951739;
    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951740;
    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951741;
    public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131951742;
    public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131951743;
    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951744;
    public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131951745;
    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951746;
    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951747;
    public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131951748;
    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951749;
    public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131951750;
    public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131951751;
    public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131951752;
    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951753;
    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951754;
    public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131951755;
    public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131951756;
    public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131951757;
    /**
     * Another suffix with no agc_ twin; D96112F0... appears only in the agc_ run, so the offset
     * after this point stays 58, as E0F2A5F7... shows with 2131951759 - 2131951701.
     */
    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131951758;
    public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131951759;
    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951760;
    public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131951761;
    /**
     * The offset falls to 57 here, 2131951762 - 2131951705, because F56D9E20... appears only in
     * the agc_ run.
     */
    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951762;
    public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131951763;
    /**
     * The run of alarm_ fields holds the five consecutive ids 2131951765 to 2131951769, and
     * 2131951764 between the last agc_plugin_ field and this one belongs to no field. The
     * alarm_popup_ entries sit together only because their names sort together.
     */
    public static int alarm_has_been_set = 2131951765;
    public static int alarm_is_cancelled = 2131951766;
    public static int alarm_popup_cancel = 2131951767;
    public static int alarm_popup_description = 2131951768;
    public static int alarm_popup_ok = 2131951769;
    public static int all_list = 2131951770;
    public static int app_name = 2131951774;
    /**
     * Month fields are spread through the table in name order, not calendar order: april is
     * 2131951790, august 2131951792 and january 2131952012. Code that needs a month's id from its
     * number must map each month to its own field. Adding an index to january fails, since
     * 2131952012 + 1 = 2131952013 is july's id, while february is 2131951975.
     */
    public static int april = 2131951790;
    public static int astrology_desc_empty = 2131951791;
    public static int august = 2131951792;
    /**
     * The four bookmark_popup_ ids, 2131951795 to 2131951798, are consecutive, but they are
     * ordered by name (confirm, description, dismiss, title) and not by any order they might
     * appear on screen.
     */
    public static int bookmark_popup_confirm = 2131951795;
    public static int bookmark_popup_description = 2131951796;
    public static int bookmark_popup_dismiss = 2131951797;
    public static int bookmark_popup_title = 2131951798;
    public static int cancel = 2131951811;
    public static int change_font_size = 2131951812;
    public static int changing = 2131951813;
    public static int click_again_for_exit = 2131951819;
    public static int close = 2131951820;
    public static int collapse_list = 2131951823;
    public static int columnist_str = 2131951824;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951825;
    /**
     * The contact_us_ run covers 13 consecutive ids, 2131951845 to 2131951857, including the
     * paired _internet_mobile, _internet_non and _internet_wifi and the _operator and
     * _operator_non entries. Pick the field by its exact suffix, since neighbouring ids differ by
     * one and an off-by-one choice silently yields a different entry.
     */
    public static int contact_us_app_ref = 2131951845;
    public static int contact_us_app_version = 2131951846;
    public static int contact_us_device_id = 2131951847;
    public static int contact_us_device_model = 2131951848;
    public static int contact_us_internet = 2131951849;
    public static int contact_us_internet_mobile = 2131951850;
    public static int contact_us_internet_non = 2131951851;
    public static int contact_us_internet_wifi = 2131951852;
    public static int contact_us_operator = 2131951853;
    public static int contact_us_operator_non = 2131951854;
    public static int contact_us_os = 2131951855;
    public static int contact_us_push_token = 2131951856;
    public static int contact_us_screen_size = 2131951857;
    public static int copy_link = 2131951859;
    public static int copy_token = 2131951861;
    public static int december = 2131951867;
    /**
     * Like every other field, this one and the google_, gcm_, firebase_database_url and project_id
     * fields hold only an int id. The text they refer to is not in this class, so reading one of
     * these fields never yields the configured value itself.
     */
    public static int default_web_client_id = 2131951870;
    public static int enter_news_url = 2131951895;
    public static int entry_date = 2131951896;
    /**
     * The error_ fields are not one unbroken block: error_api_null is 2131951898 and
     * error_weather_problem is 2131951910, but 2131951900, 2131951904 and 2131951905 have no
     * field, so the position of a name in the list is no guide to its id.
     */
    public static int error_api_null = 2131951898;
    public static int error_exchange_problem = 2131951899;
    public static int error_image_internet = 2131951901;
    public static int error_internet_not_connect = 2131951902;
    public static int error_mail_format_problem = 2131951903;
    public static int error_occured_flow = 2131951906;
    public static int error_refresh_page = 2131951907;
    public static int error_videocontent_problem = 2131951908;
    public static int error_videoid_problem = 2131951909;
    public static int error_weather_problem = 2131951910;
    public static int february = 2131951975;
    public static int firebase_database_url = 2131951978;
    public static int fixture = 2131951980;
    /**
     * Weekday fields follow the same name-order rule as the months: friday 2131951981, monday
     * 2131952272, saturday 2131952393, sunday 2131952462, thursday 2131952470, tuesday 2131952600,
     * wednesday 2131952609. Turning a weekday index into an id therefore needs an explicit per-day
     * mapping, not arithmetic on any one field.
     */
    public static int friday = 2131951981;
    public static int gallery_str = 2131951982;
    public static int gcm_defaultSenderId = 2131951983;
    public static int go_to_news = 2131951985;
    public static int google_api_key = 2131951986;
    public static int google_app_id = 2131951987;
    public static int google_crash_reporting_api_key = 2131951988;
    public static int google_storage_bucket = 2131951989;
    public static int high = 2131951993;
    /**
     * The intro_notifications_ pair, _ok at 2131952006 and _title at 2131952007, are adjacent only
     * because of name order.
     */
    public static int intro_notifications_ok = 2131952006;
    public static int intro_notifications_title = 2131952007;
    public static int january = 2131952012;
    public static int july = 2131952013;
    public static int june = 2131952014;
    /**
     * last_date_time at 2131952092 follows july at 2131952014, a gap of 78 values with no field in
     * this class.
     */
    public static int last_date_time = 2131952092;
    public static int last_update = 2131952093;
    public static int left_menu_icon = 2131952132;
    public static int link_not_retrieved = 2131952137;
    public static int livescore = 2131952138;
    public static int low = 2131952141;
    public static int march = 2131952205;
    public static int may = 2131952226;
    public static int monday = 2131952272;
    public static int news_saved = 2131952340;
    public static int news_str = 2131952341;
    public static int no_election_made = 2131952343;
    public static int no_match_found = 2131952344;
    public static int no_results_found = 2131952345;
    public static int no_saved_news_found = 2131952346;
    public static int no_selection = 2131952347;
    public static int notification_settings_series = 2131952352;
    public static int notification_settings_title = 2131952353;
    /**
     * november, 2131952357, comes before october, 2131952358, because "n" sorts before "o". This
     * is another case where id order and calendar order disagree.
     */
    public static int november = 2131952357;
    public static int october = 2131952358;
    public static int okay = 2131952368;
    public static int password = 2131952370;
    public static int performance = 2131952376;
    public static int project_id = 2131952379;
    public static int remaining_time = 2131952385;
    public static int saturday = 2131952393;
    public static int saved_news_removed = 2131952394;
    /**
     * Unlike most prefix groups, the 30 screen_ fields have no gaps, with ids 2131952395 to
     * 2131952424. As a result, screen_home is screen_author_archive + 10 (2131952405 -
     * 2131952395). The class does nothing to keep such a link, so look up each screen by its own
     * field.
     */
    public static int screen_author_archive = 2131952395;
    public static int screen_authors = 2131952396;
    public static int screen_bookmark_article = 2131952397;
    public static int screen_broadcast = 2131952398;
    public static int screen_categories = 2131952399;
    public static int screen_details = 2131952400;
    public static int screen_discover = 2131952401;
    public static int screen_error = 2131952402;
    public static int screen_fullimage = 2131952403;
    public static int screen_galleries = 2131952404;
    public static int screen_home = 2131952405;
    public static int screen_intro = 2131952406;
    public static int screen_live = 2131952407;
    public static int screen_menu = 2131952408;
    public static int screen_notifications = 2131952409;
    public static int screen_playerdialog = 2131952410;
    public static int screen_podcast = 2131952411;
    public static int screen_podcast_category = 2131952412;
    public static int screen_podcast_detail = 2131952413;
    public static int screen_pushdialog = 2131952414;
    public static int screen_quran = 2131952415;
    public static int screen_reels = 2131952416;
    public static int screen_search = 2131952417;
    public static int screen_search_detail = 2131952418;
    public static int screen_settings = 2131952419;
    public static int screen_source_detail = 2131952420;
    public static int screen_splash = 2131952421;
    public static int screen_story = 2131952422;
    public static int screen_videos = 2131952423;
    public static int screen_webview = 2131952424;
    /**
     * search_city at 2131952428 starts the search_ names, but search_sheet_all is 2131952431 right
     * after search_filter at 2131952429, so 2131952430 has no field even inside this group.
     */
    public static int search_city = 2131952428;
    public static int search_filter = 2131952429;
    /**
     * The five search_sheet_ ids, 2131952431 to 2131952435, run in name order: all, date,
     * end_date, searchtype, start_date. As a result, end_date comes before start_date here.
     */
    public static int search_sheet_all = 2131952431;
    public static int search_sheet_date = 2131952432;
    public static int search_sheet_end_date = 2131952433;
    public static int search_sheet_searchtype = 2131952434;
    public static int search_sheet_start_date = 2131952435;
    public static int search_sorting = 2131952436;
    /**
     * select_date, select_db, select_end_date and select_start_date are consecutive from
     * 2131952437 to 2131952440. As with the search_sheet_ group, the end-date entry sorts before
     * the start-date one.
     */
    public static int select_date = 2131952437;
    public static int select_db = 2131952438;
    public static int select_end_date = 2131952439;
    public static int select_start_date = 2131952440;
    public static int september = 2131952442;
    /**
     * The settings_ ids run from 2131952443 to 2131952446, and the login-related pair (_login,
     * _login_exit) sits first because of name order.
     */
    public static int settings_login = 2131952443;
    public static int settings_login_exit = 2131952444;
    public static int settings_save = 2131952445;
    public static int settings_txt = 2131952446;
    public static int show = 2131952447;
    public static int show_ads = 2131952448;
    public static int show_image_size = 2131952449;
    public static int show_more = 2131952450;
    /**
     * sort_asc at 2131952452 and sort_desc at 2131952453 are adjacent. A toggle between them must
     * still name each field, because nothing here keeps the two one apart.
     */
    public static int sort_asc = 2131952452;
    public static int sort_desc = 2131952453;
    public static int standings = 2131952454;
    public static int starting = 2131952455;
    public static int stats = 2131952459;
    public static int sunday = 2131952462;
    public static int super_lig = 2131952463;
    public static int targeting = 2131952467;
    public static int thursday = 2131952470;
    public static int today = 2131952472;
    public static int tracking_mode = 2131952475;
    public static int try_again = 2131952476;
    /**
     * tuesday at 2131952600 follows try_again at 2131952476. That gap of 124 values is the widest
     * between any two neighbouring fields in the table.
     */
    public static int tuesday = 2131952600;
    public static int update_later = 2131952601;
    public static int update_now = 2131952602;
    public static int video_str = 2131952606;
    public static int watch_live = 2131952607;
    /**
     * This is the highest id. The table holds 281 fields spread over 2131951645 to 2131952609, a
     * span of 965 values, so most values in that span belong to no field here.
     */
    public static int wednesday = 2131952609;
}
