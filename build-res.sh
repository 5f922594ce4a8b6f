#!/usr/bin/env bash
# Unpacks the AARs Maven copied (classes onto the class path, resources for aapt) and makes R with aapt.
set -e
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
for a in $t/aars/*.aar $t/test-aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    out=$t/classes; [[ $a == $t/test-aars/* ]] && out=$t/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
    if [ -d "$d/res" ] && [[ $a == $t/aars/* ]]; then
        grep -rl '<id ' "$d/res" | xargs -r sed -i 's/<id /<item type="id" /g'
        res+=(-S "$d/res")
        pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1):
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "${pkgs%:}" -J $t/generated-sources/r -F $t/resources.ap_
