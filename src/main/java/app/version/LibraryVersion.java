/*
 * Holds a non-null library name and version string as an immutable value with field-by-field
 * equality, hashing and a readable toString.
 */
package app.version;

import app.text.TextBuilder;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Rejects null with NullPointerException and checks libraryName first, so when both are null
     * the message names libraryName.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
            } else {
                throw new NullPointerException("Null version");
            }
        }
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            return !this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version) ? false : equal;
        }
        return false;
    }

    public final int hashCode() {
        // XORs the name hash with the constant, multiplies by it (int overflow wraps), then XORs
        // in the version hash; both fields that equals compares feed in, so equal objects hash
        // alike.
        return (this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003));
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("LibraryVersion{libraryName=");
        stringBuilder.append(this.libraryName);
        stringBuilder.append(", version=");
        return TextBuilder.concat(stringBuilder, this.version, "}");
    }
}
