package support.info

/**
 * Holds a contact-us mail: the contact address and account email, with the phone details for its
 * body; the address and email may be null, the rest are required.
 */
class ContactMailInfo(
  val contactAddress: String?,
  val accountEmail: String?,
  val osVersion: String,
  val model: String,
  val pid: List<String>
) : InfoItem
