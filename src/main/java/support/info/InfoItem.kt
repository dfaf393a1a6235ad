package support.info

/**
 * One result of the contact-us request: a page to open or the device details for a mail.
 */
interface InfoItem
