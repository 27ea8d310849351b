#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes;
# the test-only androidx ones in target/test-classes), then has aapt make the R classes and the
# resources apk that Robolectric reads.  Arguments: AAR folder, target folder, framework-res.apk.
set -e
aars=$1; target=$2; framework=$3
unpacked=$target/aar; gen=$target/generated-sources/r
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes"
res=(-S src/main/res); packages=com.jess.ui:com.wrapper
for aar in $(find "$aars" -name '*.aar' | sort); do
  rel=${aar#"$aars"/}; dir=$unpacked/${rel//\//_}
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  case "$aar" in "$aars"/androidx/*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*' -d "$out" || [ $? = 11 ]  # 11: a jar of nothing but META-INF
  done
  [ "$out" = "$target/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I "$framework" -J "$gen" --extra-packages "$packages" \
  -F "$target/resources.ap_"
