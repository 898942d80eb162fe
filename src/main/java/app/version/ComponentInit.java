/*
 * Builds objects for a lookup.Container from a stored kind, payload and name. Kind 0 reads one
 * version-like string about the running app or device from the container's Context and returns it
 * as a LibraryVersion under the stored name. Every other kind hands creation to the payload's
 * ComponentSpec factory inside a trace section named after the component.
 */
package app.version;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import startup.StartStepEvent;

public final class ComponentInit  implements registration.Factory {
   /**
    * 0 selects the Context-derived LibraryVersion path; any other value selects the traced
    * ComponentSpec path.
    */
   public final int kind;
   /**
    * Serves both as the LibraryVersion's libraryName and as the trace section label.
    */
   public final String name;
   /**
    * A VersionExtractor for kind 0 and a ComponentSpec otherwise; create casts it without a check,
    * so a mismatch throws ClassCastException.
    */
   public final Object payload;

   public ComponentInit(int kind, Object payload, String name) {
      this.kind = kind;
      this.name = name;
      this.payload = payload;
   }

   @Override
   public final Object create(lookup.Container container) {
      int kind = this.kind;
      Object payload = this.payload;
      String name = this.name;

      switch(kind) {
         case 0:
            VersionExtractor vh = (VersionExtractor) payload;

            Context context = (Context)container.get(Context.class);
            // The payload's own kind picks the value: 25 the target SDK, 26 the minimum SDK, 27
            // the device form factor, and anything else the installer package.
            int v = ((StartStepEvent)vh).kind;

            // Stays empty when nothing matches, for example when none of the four features is
            // present, so LibraryVersion's non-null check always passes.
            String iid = "";
            switch(v) {
               case 25:
                  ApplicationInfo applicationInfo = context.getApplicationInfo();
                  if (applicationInfo != null) iid = String.valueOf(applicationInfo.targetSdkVersion);
                  break;
               case 26:
                  applicationInfo = context.getApplicationInfo();
                  if (applicationInfo != null) iid = String.valueOf(applicationInfo.minSdkVersion);
                  break;
               case 27:
                  int sdkVersion = Build.VERSION.SDK_INT;
                  // Features are checked in this order and the first match wins; the embedded
                  // feature is only queried on API 26 and above.
                  if (context.getPackageManager().hasSystemFeature("android.hardware.type.television"))
                     iid = "tv";
                  else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch"))
                     iid = "watch";
                  else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
                     iid = "auto";
                  else if (sdkVersion >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))
                     iid = "embedded";
                  break;
               default:
                  String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                  // A null installer name leaves the value empty; otherwise the name is passed
                  // through FirebaseCommonRegistrar.a.
                  if (installerPackageName != null) iid = FirebaseCommonRegistrar.a(installerPackageName);
                  break;
            }

            return new LibraryVersion(name, iid);
         default:
            registration.ComponentSpec bb = (registration.ComponentSpec) payload;
            try {
               Trace.beginSection(name);
               return bb.factory.create(container);
            } finally {
               Trace.endSection();
            }
      }
   }
}
