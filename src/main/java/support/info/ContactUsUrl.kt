/*
 * Info item holding a contact URL; two instances are equal and hash alike exactly when their url
 * strings match.
 */
package support.info

class ContactUsUrl(val url: String) : InfoItem {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContactUsUrl) return false

    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    return url.hashCode()
  }

  override fun toString(): String {
    return "ContactUsUrl(url=$url)"
  }
}
