#!/usr/bin/env bash
# Makes R and the resources apk with Debian's aapt (no Android Gradle plugin here): unpacks each AAR
# that Maven resolved (its classes into target/classes, its res/ into target/aar/<name>), then runs
# aapt once over the app's and the libraries' resources. Run by Maven in generate-sources.
set -euo pipefail
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in $(tr ':' ' ' < "$out/aars.txt"); do
    d="$out/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    if [ -d "$d/res" ]; then
        # aapt v1 does not know AAPT2's <id name="x"/> shorthand.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J "$out/generated-sources/r" -F "$out/resources.apk" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
