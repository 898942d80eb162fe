// Stand-in for Firebase components' ComponentFactory (copied library code only).
package registration;

import lookup.Container;

public interface Factory {
    Object create(Container container);
}
