package contact

/** The contact-us destination when the service names a web page: the page's link. */
data class ContactWebSite(val link: String)
