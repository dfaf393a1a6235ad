package app.customtabs;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class CharacterSets {

    /**
     * Inclusive ASCII ranges with step 1: 97..122 gives the 26 letters a to z.
     */
    public static final List lowercaseLetters = CollectionsKt.toList(new kotlin.ranges.CharRange((char) 97, (char) 122));
    public static final List uppercaseLetters = CollectionsKt.toList(new kotlin.ranges.CharRange((char) 65, (char) 90));
    /**
     * Codes 48..57 are the ten characters 0 to 9.
     */
    public static final List digits = CollectionsKt.toList(new kotlin.ranges.CharRange((char) 48, (char) 57));
    // Printable ASCII punctuation, including the space
    public static final ArrayList symbols;

    static {
        ArrayList list = new ArrayList();
        // Codes 32..47 are the space through the slash; the four ranges skip digits and letters,
        // 32 characters in all.
        list.addAll(CollectionsKt.toList(new kotlin.ranges.CharRange((char) 32, (char) 47)));
        list.addAll(CollectionsKt.toList(new kotlin.ranges.CharRange((char) 58, (char) 64)));
        list.addAll(CollectionsKt.toList(new kotlin.ranges.CharRange((char) 91, (char) 96)));
        list.addAll(CollectionsKt.toList(new kotlin.ranges.CharRange((char) 123, (char) 126)));
        symbols = list;
    }

    /**
     * The AP mode password draws its characters from letters and digits: the base set holds all
     * three groups, and each required set is one group the password must contain.
     */
    public static final List<Character> baseCharCodes;
    public static final List<Character> firstRequiredCharCodes = lowercaseLetters;
    public static final List<Character> secondRequiredCharCodes = uppercaseLetters;
    public static final List<Character> thirdRequiredCharCodes = digits;

    static {
        ArrayList<Character> base = new ArrayList<>();
        base.addAll(lowercaseLetters);
        base.addAll(uppercaseLetters);
        base.addAll(digits);
        baseCharCodes = base;
    }
}
