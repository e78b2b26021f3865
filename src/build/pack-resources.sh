#!/usr/bin/env bash
# Run by the Maven build (process-resources) from the project's root; $1 is the androidx.test:monitor aar.
# Packs the manifest and src/main/res with Debian's aapt into target/apex.ap_ under the ids that R.java holds,
# tells Robolectric where the app is, and takes the aar's classes.jar out for the test class path.
set -e
mkdir -p target/public/values target/test-classes/com/android/tools
awk 'BEGIN { print "<resources>" }
  / class / { type = $5 }
  / int / { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/com/norvafen/apex/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/apex.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/target/apex.ap_" \
  > target/test-classes/com/android/tools/test_config.properties
cd target && jar xf "$1" classes.jar
