#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that it copied into target/aar (classes into
# target/classes, or target/test-classes for test-only ones) and links the resources with aapt,
# which writes R.java and the resource APK that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
res=() packages=()
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  mkdir -p $out
  for aar in aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf $dir && unzip -q $aar -d $dir
    for jar in $dir/classes.jar $dir/libs/*.jar; do
      [ -f $jar ] && unzip -q -o $jar -d $out
    done
    if [ $scope = main ]; then
      [ -n "$(ls -A $dir/res 2>/dev/null)" ] && res+=(-S $dir/res)
      packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
    fi
  done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F app-resources.apk
