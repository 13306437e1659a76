#!/usr/bin/env bash
# Puts the AAR dependencies' classes on the class paths and makes R and target/resources.ap_ with
# Debian's aapt (run by Maven in generate-sources, after the AARs are copied to target/aars).
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/aar-ids $t/generated-sources/r
mkdir -p $t/aar $t/aar-ids/values $t/generated-sources/r $t/classes $t/test-classes
res_args=() packages=org.selvero.messages
ids=$t/aar-ids/values/ids.xml; : > $ids.tmp
for aar in $t/aars/all/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  # AARs that only the tests need (androidx.test:monitor ...) go to the test class path
  dest=$t/test-classes; [ -f "$t/aars/main/$name.aar" ] && dest=$t/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $dest -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    # aapt 10 reads AARs made for aapt2 once ids are items and android: attrs carry no format
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
    res_args+=(-S "$dir/res")
    awk '$2 == "id" {print "  <item type=\"id\" name=\"" $3 "\"/>"}' "$dir/R.txt" >> $ids.tmp
    packages=$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
{ echo '<resources>'; sort -u $ids.tmp; echo '</resources>'; } > $ids && rm $ids.tmp
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -S $t/aar-ids "${res_args[@]}" \
  -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$packages"
