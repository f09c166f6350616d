#!/bin/bash
# Build step run by Maven before compile: puts the classes of each aar dependency into
# target/classes (test-only aars: target/test-classes) and makes R (app and libraries)
# and target/resources.ap_ with aapt.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-unpacked
mkdir -p classes test-classes generated-sources/r
res=()
packages=()
for aar in aar/*.aar aar-test/*.aar; do
    dir=aar-unpacked/$aar
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    classes=classes
    if [ "${aar%%/*}" = aar-test ]; then
        classes=test-classes
    elif [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d $classes -x 'META-INF/*'
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
