/*
 * Immutable value of four int fields whose equals and hashCode compare all four by value and whose
 * toString prints them.
 */
package app.devicesetup3;

/**
 * Title, subtitle, image and FAQ values of a view.
 */
public final class ViewInfo {

    public final int title;
    public final int subtitle;
    public final int imageRes;
    public final int faqLink;

    public ViewInfo(final int title, final int subtitle, final int imageRes, final int faqLink) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
        this.faqLink = faqLink;
    }

    /**
     * Identity short-circuits to true; otherwise the other object must be a ViewInfo with all four
     * ints equal, and null fails the instanceof test and yields false.
     */
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof ViewInfo) {
                final ViewInfo other = (ViewInfo) o;
                if (this.title == other.title) {
                    if (this.subtitle == other.subtitle) {
                        if (this.imageRes == other.imageRes) {
                            if (this.faqLink == other.faqLink) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // A 31-multiplier fold in field order: title 1, subtitle 2, imageRes 3, faqLink 4 gives
        // ((1*31+2)*31+3)*31+4 = 31810. Large values wrap around in int arithmetic.
        return ((this.title * 31 + this.subtitle) * 31 + this.imageRes) * 31 + this.faqLink;
    }

    /**
     * Prints imageRes as img and faqLink as faq, so the log labels differ from the field names.
     */
    public String toString() {
        return new StringBuilder("ViewInfo(title=").append(this.title).append(", subtitle=").append(this.subtitle).append(", img=")
                .append(this.imageRes).append(", faq=").append(this.faqLink).append(")").toString();
    }

}
