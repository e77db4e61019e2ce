#!/usr/bin/env bash
# Build step that Maven runs (generate-sources): unpacks the AARs that Maven copied and puts their
# classes on the class paths, links the app's resources and theirs with Debian's aapt into R
# sources and a resource APK, compiles R, and writes the config through which Robolectric finds
# the app.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")" && pwd)
unpack() { # $1: a folder of AARs, $2: where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
    done
  done
}
unpack "$target/aars/app" "$target/classes"
unpack "$target/aars/test" "$target/test-aars"
res=(-S "$top/src/main/res") packages=()
for dir in "$target"/aars/app/*/; do
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
javac -nowarn -d "$target/classes" $(find "$target/generated-sources/r" -name R.java)
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$top/src/main/AndroidManifest.xml" "$target/resources.ap_" com.solrolin.recipes.ualts \
  > "$config/test_config.properties"
