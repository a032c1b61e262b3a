#!/bin/sh
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin has copied every AAR of
# the build, test scope included, to target/aar. It puts the AARs' classes into target/classes,
# links all resources (libraries + app) and assets into target/app.ap_ for Robolectric, and writes
# R.java for the app and for every library package into target/generated-sources/r.
set -e
T=target
rm -rf $T/res $T/generated-sources/r && mkdir -p $T/res/shim/values $T/classes $T/generated-sources/r

# framework-res.apk is API 29, but androidx.core >= 1.7 declares android:attr/lStar (API 31).
# Define it with its real id (android.R.attr.lStar) in a second "android" package to link against.
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > $T/res/shim/values/lstar.xml
echo '<manifest package="android"/>' > $T/res/shim/AndroidManifest.xml
aapt2 compile -o $T/res/shim $T/res/shim/values/lstar.xml
aapt2 link -x -o $T/res/shim.apk --manifest $T/res/shim/AndroidManifest.xml $T/res/shim/values_lstar.arsc.flat

for aar in $T/aar/*.aar; do
  d=$T/res/$(basename $aar .aar)
  unzip -qo $aar -d $d
  unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] || continue
  aapt2 compile --dir $d/res -o $d.zip
  echo "-R $d.zip" >> $T/res/overlays
  grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2 >> $T/res/packages
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
aapt2 link -o $T/app.ap_ --manifest src/main/AndroidManifest.xml --auto-add-overlay -0 .db \
  -I /usr/share/android-framework-res/framework-res.apk -I $T/res/shim.apk \
  $(cat $T/res/overlays) -R $T/res/app.zip $([ -d src/main/assets ] && echo -A src/main/assets) \
  --java $T/generated-sources/r --extra-packages $(paste -sd: $T/res/packages)
