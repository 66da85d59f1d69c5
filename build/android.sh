#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin at generate-sources):
# unpacks every AAR (classes into target/classes, test-only ones into target/test-classes),
# runs Jetifier on SmartRefreshLayout 2.x (built against android.support), makes R with aapt,
# packs the resources Robolectric loads, and makes the stand-in server's TLS key and trust store.
set -euo pipefail
FRAMEWORK_RES=$1
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=(); packages=()
unpack() { # $1 aar, $2 classes dir
    local name dir
    name=$(basename "$1" .aar); dir=$T/aar/$name
    if [[ $name == refresh-* ]]; then
        java -cp "$T/jetifier/*" build/Jetify.java "$1" $T/aar/$name-jetified.aar
        set -- $T/aar/$name-jetified.aar "$2"
    fi
    rm -rf "$dir"; unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x "META-INF/*" >/dev/null
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
for aar in $(tr ':' ' ' < $T/aars-main.txt); do unpack "$aar" $T/classes; done
for aar in $(tr ':' ' ' < $T/aars-test.txt); do
    grep -q "$aar" $T/aars-main.txt || unpack "$aar" $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.syronex.apps
PROPS
if [ ! -f $T/stub-trust.jks ]; then
    keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -validity 3650 -dname CN=shop.example \
        -ext SAN=dns:shop.example -storetype PKCS12 -keystore $T/stub-key.p12 -storepass changeit
    keytool -exportcert -alias shop -keystore $T/stub-key.p12 -storepass changeit -file $T/stub.cer
    keytool -importcert -noprompt -alias shop -file $T/stub.cer -storetype JKS \
        -keystore $T/stub-trust.jks -storepass changeit
fi
