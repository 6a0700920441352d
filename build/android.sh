#!/usr/bin/env bash
# Android half of the build, run by Maven in generate-sources: unpacks the AARs that
# maven-dependency-plugin copied into target/aars (their classes into target/classes or
# target/test-classes), then one aapt run makes R for the app, com.library,
# com.example.timecountlib and every AAR package, and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unjar() {
    unzip -qqo "$1" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || [ $? -eq 11 ]
}

unpack() { # aar, class output
    local d="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unjar "$j" "$2"; fi
    done
}

for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do unpack "$a" "$T/test-classes"; done

# Resource dirs: the app first (the first -S wins), support libs, other SDKs, androidx last.
dirs=(src/main/res)
for pass in 1 2 3 4; do
    for d in "$T"/aar/*/; do
        [ -d "$d/res" ] || continue
        case "$(basename "$d")" in
            com.android.support.*) p=1 ;; android.arch.*) p=2 ;; androidx.*) p=4 ;; *) p=3 ;;
        esac
        [ "$p" = "$pass" ] && dirs+=("${d%/}/res")
    done
done

# support 28 and androidx define some attrs with clashing formats: keep the first definition,
# turn later ones into plain references inside declare-styleable and drop them elsewhere.
python3 - "${dirs[@]}" <<'PY'
import glob, os, sys
import xml.etree.ElementTree as ET
seen = set()
for d in sys.argv[1:]:
    files = sorted(glob.glob(os.path.join(d, 'values*', '*.xml')))
    mine = set()
    for f in files:
        root = ET.parse(f).getroot()
        changed = False
        for parent in [root] + root.findall('declare-styleable'):
            for a in list(parent.findall('attr')):
                name = a.get('name')
                if name is None or name.startswith('android:'):
                    continue
                defines = a.get('format') is not None or len(a) > 0
                if defines and name in seen:
                    if parent is root:
                        root.remove(a)
                    else:
                        for k in list(a.attrib):
                            if k != 'name':
                                del a.attrib[k]
                        for c in list(a):
                            a.remove(c)
                    changed = True
                elif defines:
                    mine.add(name)
        if changed and not d.startswith('src/'):
            ET.ElementTree(root).write(f, encoding='utf-8', xml_declaration=True)
    seen |= mine
PY

pkgs=(com.library com.example.timecountlib)
for m in "$T"/aar/*/AndroidManifest.xml; do
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")

args=()
for d in "${dirs[@]}"; do args+=(-S "$d"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# assets that jar dependencies carry (the map SDK's icons) go into the apk as a real build packs them
[ -d "$T/jar-assets/assets" ] && assets+=(-A "$T/jar-assets/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${args[@]}" "${assets[@]}" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The app keeps its own copy of the Manifest class aapt writes for the JPush permission.
rm -f "$T/generated-sources/r/cn/melbelia/handshake/Manifest.java"
