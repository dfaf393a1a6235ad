/*
 * Value object pairing a library name with a version string. equals and hashCode compare both
 * fields, so two instances with equal name and version are interchangeable in sets.
 */
package app.version;

import app.util.AppUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version throws NullPointerException here; the name is not checked, and a null
        // name would throw later in equals or hashCode.
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName)) {
                if (this.version.equals(libraryVersion.version)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the multiplier 1000003; the int product wraps on overflow without
        // error.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return AppUtils.appendAndBuild(sb, this.version, "}");
    }
}
