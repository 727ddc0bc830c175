#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in phase generate-sources,
# after maven-dependency-plugin copied
#   target/kotlin-plugins/kotlin-android-extensions.jar   (the Kotlin compiler plugin)
#   target/aar/main/*.aar   (AARs of scope compile + runtime)
#   target/aar/all/*.aar    (AARs of every scope, i.e. + test)
# It makes
#   target/kotlin-plugins/kotlin-android-extensions-unshaded.jar
#   target/classes/**       classes.jar (+ libs/*.jar) of the main AARs, unpacked
#   target/test-classes/**  the same for the test-only AARs (androidx.test:monitor, ...)
#   target/generated-sources/r/**/R.java   app R, com.shuangan.security.R, com.soldavan.nur.nurvideoplayer.R and one R per AAR package
#   target/android/resources.ap_           compiled resources + manifest, for Robolectric
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
set -euo pipefail
cd "${1:-.}"
base=$(pwd)
t=target
app_package=com.jaldatec.medical
extra_packages=(com.shuangan.security com.soldavan.nur.nurvideoplayer)   # further R classes with the app's ids (aapt --extra-packages)
framework=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "android-prep.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
}

# 1. Maven Central's kotlin-android-extensions is built against kotlin-compiler-embeddable
#    (org.jetbrains.kotlin.com.intellij.*); kotlin-maven-plugin runs kotlin-compiler (com.intellij.*).
kp=$t/kotlin-plugins
if [ ! -f $kp/kotlin-android-extensions-unshaded.jar ] || [ $kp/kotlin-android-extensions.jar -nt $kp/kotlin-android-extensions-unshaded.jar ]; then
  java tools/Relocate.java $kp/kotlin-android-extensions.jar $kp/kotlin-android-extensions-unshaded.jar
fi

# 2. explode each AAR once into target/aar/x/<name>/
explode() { # file.aar -> prints the directory
  local d=$t/aar/x/$(basename "$1" .aar)
  if [ ! -d "$d" ] || [ "$1" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' \
        -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  echo "$d"
}

# 3. AAR classes go where Maven already has a class path entry
unpack_classes() { # dest exclude-pattern dir...
  local dest=$1 exclude=$2; shift 2
  local d j
  mkdir -p "$dest"
  for d in "$@"; do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # exit status 11 = nothing matched the exclude pattern
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest" -x "$exclude" >/dev/null 2>&1 || [ $? -eq 11 ]; fi
    done
  done
  return 0
}

main_dirs=(); test_dirs=()
res_args=(); pkgs=("${extra_packages[@]}")
for a in $t/aar/main/*.aar; do
  d=$(explode "$a"); main_dirs+=("$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
for a in $t/aar/all/*.aar; do
  [ -f "$t/aar/main/$(basename "$a")" ] && continue
  test_dirs+=("$(explode "$a")")
done
# main AARs: keep META-INF/*.kotlin_module (top-level functions of -ktx libraries)
unpack_classes $t/classes 'META-INF/MANIFEST.MF' "${main_dirs[@]}"
# test AARs: androidx.test:monitor 1.8.0 carries a .kotlin_module written by Kotlin 2.x that
# kotlinc 1.7.21 cannot parse even with -Xskip-metadata-version-check: leave META-INF out
unpack_classes $t/test-classes 'META-INF/*' "${test_dirs[@]}"

# 4. R.java for the app + extra packages + every AAR package, and the compiled resources
rm -rf $t/generated-sources/r; mkdir -p $t/generated-sources/r $t/android
extra=$(IFS=:; echo "${pkgs[*]}")
assets_args=(); [ -d src/main/assets ] && assets_args=(-A src/main/assets)
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets_args[@]}" \
  -I "$framework" \
  --custom-package $app_package \
  --extra-packages "$extra" \
  -J $t/generated-sources/r \
  -F $t/android/resources.ap_
{ set +x; } 2>/dev/null

# 5. where Robolectric finds manifest and resources (binary resources mode uses the .ap_)
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$base/$t/android/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app_package
EOF
