package app.customtabs;

import S7.q_2;

import java.util.ArrayList;
import java.util.List;

public abstract class CharacterSets {

    /**
     * Inclusive ASCII ranges with step 1: 97..122 gives the 26 letters a to z.
     */
    public static final List lowercaseLetters = q_2.L0(new k8.d_2(97, 122, 1));
    public static final List uppercaseLetters = q_2.L0(new k8.d_2(65, 90, 1));
    /**
     * Codes 48..57 are the ten characters 0 to 9.
     */
    public static final List digits = q_2.L0(new k8.d_2(48, 57, 1));
    // Printable ASCII punctuation, including the space
    public static final ArrayList symbols;

    static {
        ArrayList list = new ArrayList();
        // Codes 32..47 are the space through the slash; the four ranges skip digits and letters,
        // 32 characters in all.
        list.addAll(q_2.L0(new k8.d_2(32, 47, 1)));
        list.addAll(q_2.L0(new k8.d_2(58, 64, 1)));
        list.addAll(q_2.L0(new k8.d_2(91, 96, 1)));
        list.addAll(q_2.L0(new k8.d_2(123, 126, 1)));
        symbols = list;
    }
}
