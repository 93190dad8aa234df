#!/bin/sh
# Pins R.java's ids with a generated public.xml, packages the manifest and resources with aapt into
# target/giromap.ap_, and takes androidx.test:monitor's classes out of its .aar for Robolectric.
set -e
mkdir -p target/public/values
awk '/class/ { type = $5 }
  / int / { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    print "<public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/br/com/ixvarex/giromap/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/giromap.ap_
cd target && jar xf "$1"/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar
