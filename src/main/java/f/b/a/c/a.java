/*
 * AdParser.parseConfig builds this class. c stays null when the answer has no "c", and c.b stays
 * null when that object has no "b"; missing entry keys read as 0 or as empty text.
 */
package f.b.a.c;

import java.util.List;

/**
 * The app's config from the ad server: for each ad platform, its app id and the app's positions
 * mapped to the platform's.
 */
public class a {
    public a_2 c;

    public static class a_2 {
        public List<b_2> b;

        public static class b_2 {
            public int b;//platform, 4 is the com.qq.e SDK
            public String c;//the platform's app id
            public String e;//the platform's position id
            public int g;//ad type
            public String h;//the app's position id
        }
    }
}
