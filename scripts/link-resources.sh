#!/usr/bin/env bash
# Called by Maven (pom.xml, generate-sources): unpacks the AARs' classes, links the app's res with
# theirs through Debian's aapt into R.java and target/resources.ap_, and writes Robolectric's
# test_config.properties.
# Arguments: target dir, framework-res.apk, the app's AARs and the test AARs (each a path list).
set -euo pipefail
target=$1 framework=$2 app_aars=$3 test_aars=$4
aars=$target/aars r_dir=$target/generated-sources/r ap=$target/resources.ap_

# aapt rewrites every R.java, which recompiles everything: skip when nothing changed.
if [ -f "$ap" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer "$ap" | head -1)" ]; then
  exit 0
fi

unpack() {  # AAR, folder
  rm -rf "$2" && mkdir -p "$2" && unzip -qo "$1" -d "$2"
}

res_args=() packages=() n=0
IFS=: read -ra app_list <<< "$app_aars"
for aar in "${app_list[@]}"; do
  n=$((n + 1)) dir=$aars/$n-$(basename "$aar" .aar)  # two AARs share runtime-1.1.1.aar
  unpack "$aar" "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [[ " ${packages[*]-} " == *" $pkg "* ]] || packages+=("$pkg")
  fi
done

IFS=: read -ra test_list <<< "$test_aars"
for aar in "${test_list[@]}"; do
  dir=$aars/test-$(basename "$aar" .aar)
  unpack "$aar" "$dir"
  mkdir -p "$target/test-aar-classes"
  unzip -qo "$dir/classes.jar" -d "$target/test-aar-classes"
done

rm -rf "$r_dir" && mkdir -p "$r_dir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$r_dir" -F "$ap"

# The library classes read their R fields at run time: only the app's own R keeps final ids.
find "$r_dir" -name R.java ! -path '*/com/dorlevan/heyan/R.java' -exec sed -i 's/public static final /public static /' {} +

config=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$ap
android_custom_package=com.dorlevan.heyan
EOF
