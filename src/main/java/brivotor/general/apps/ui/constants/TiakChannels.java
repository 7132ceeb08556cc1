package brivotor.general.apps.ui.constants;

public class TiakChannels {
    /**
     * Several packages share a channel id; for example anews and Dorrara both map to 43. Unlisted
     * packages get an empty string rather than null, and a null name throws.
     */
    public static String getChannelId(String packageName) {
        switch (packageName) {
            case "tr.sabah":
                return "2222";
            case "com.brivotor.yeniasir":
                return "3333";
            case "com.brivotor.anews":
            case "tr.Dorrara":
                return "43";
            case "com.brivotor.aspor":
                return "97";
            case "tr.atv":
            case "com.brivotor.takvim":
                return "11";
            case "com.brivotor.minikatv":
                return "7777";
            case "com.brivotor.minikatv.go":
            case "com.brivotor.dinle":
            case "com.brivotor.vavtv":
            case "com.brivotor.fikriyatcocuk":
                return "5555";
            case "com.brivotor.minikatv.cocuk":
                return "6666";
            case "com.brivotor.kucukilanlar":
                return "4444";
            case "com.brivotor.fikriyat":
                return "1234";
            case "com.brivotor.fotomac":
                return "1111";

        }
        return "";

    }

}
