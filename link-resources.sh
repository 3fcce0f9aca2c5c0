#!/bin/bash
# Build step (run by Maven at generate-sources): puts each AAR's classes in target/classes and
# links the app's resources with those of the AARs through Debian's aapt, giving R and resources.ap_.
set -e
cd "$(dirname "$0")"
framework="$1"
t=target
mkdir -p $t/classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*'
    done
    if [ -d "$d/res" ]; then
        # aapt1 knows no <id name=".."/> and no format= on a redeclared android: attr
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        # nor a forward @id/ reference in a layout
        find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -A src/main/assets "${res[@]}" --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/resources.ap_
