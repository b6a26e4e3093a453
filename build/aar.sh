# Puts the AARs that Maven copied to target/aar to use: their classes into the class output,
# their res with the app's through aapt into R and target/resources.ap_, and tells Robolectric where.
set -e
t=target; rm -rf $t/aar-x $t/generated-sources/r; mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for aar in $t/aar/*/*.aar; do
  scope=$(basename $(dirname $aar)); x=$t/aar-x/$(basename $aar .aar)
  mkdir -p $x; unzip -qo $aar -d $x
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  [ -f $x/classes.jar ] && unzip -qo $x/classes.jar -x 'META-INF/*' -d $out
  [ $scope = test ] && continue
  [ -d $x/res ] && [ -n "$(ls -A $x/res)" ] && res+=(-S $x/res)
  [ -s $x/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ "${res[@]}" --extra-packages $(IFS=:; echo "${pkgs[*]}")
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.prinofen.businessworld\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
