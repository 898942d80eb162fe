// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor (copied library code only).
package app.version;

public interface VersionExtractor {
}
