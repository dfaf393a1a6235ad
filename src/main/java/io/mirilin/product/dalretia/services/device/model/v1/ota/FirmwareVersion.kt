/*
 * Parses a dotted version string into major, minor, patch and SKU numbers and compares versions by
 * them. The constructor splits the string on dots and turns each part that is not an integer into
 * 0. It then splits the third part into patch and SKU. isEqualTo, isHigherThan and isLowerThan
 * compare major, then minor, then patch, and return false when the SKUs differ unless ignoreSku is
 * true. equals and hashCode use only the raw string, so "1.2" and "1.2.0" are unequal even though
 * isEqualTo treats them as the same.
 */
package io.mirilin.product.dalretia.services.device.model.v1.ota

data class FirmwareVersion(val version: String) {
    private var major = 0
    private var minor = 0
    private var patch = 0
    private var sku = 0

    init {
        val versionComponents = mutableListOf<Int>()
        version.split(".").forEach { versionComponents.add(it.toIntOrNull() ?: 0) }

        // For "2.5.3017", major is 2, minor 5, patch 17 and SKU 3.
        this.major = valueAt(versionComponents, 0)
        this.minor = valueAt(versionComponents, 1)
        // The third component holds the SKU in its thousands and the patch below them.
        this.patch = valueAt(versionComponents, 2).rem(1000)
        this.sku = valueAt(versionComponents, 2).div(1000)
    }

    /**
     * Returns 0 past the end of the list, so "3" parses as major 3 with minor, patch and SKU all
     * 0.
     */
    private fun valueAt(list: List<Int>, i: Int): Int {
        return if (list.size > i) list[i]
        else 0
    }

    private fun isSkuEqualTo(other: FirmwareVersion): Boolean {
        return this.sku == other.sku
    }

    fun isEqualTo(to: FirmwareVersion, ignoreSku: Boolean = false): Boolean {
        val flag =
            this.major == to.major
                    && this.minor == to.minor
                    && this.patch == to.patch

        return (this.isSkuEqualTo(to) || ignoreSku) && flag
    }

    fun isHigherThan(to: FirmwareVersion, ignoreSku: Boolean = false): Boolean {
        val flag =
            this.major > to.major
                    || (this.major == to.major
                    && this.minor > to.minor)
                    || (this.major == to.major
                    && this.minor == to.minor
                    && this.patch > to.patch)

        return (this.isSkuEqualTo(to) || ignoreSku) && flag
    }

    fun isLowerThan(to: FirmwareVersion, ignoreSku: Boolean = false): Boolean {
        val flag =
            this.major < to.major
                    || (this.major == to.major
                    && this.minor < to.minor)
                    || (this.major == to.major
                    && this.minor == to.minor
                    && this.patch < to.patch)

        return (this.isSkuEqualTo(to) || ignoreSku) && flag
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirmwareVersion) return false
        return this.version == other.version
    }

    override fun hashCode(): Int {
        return version.hashCode()
    }
}
