#!/usr/bin/env bash
# Makes the R classes and the resource APK with Debian's aapt: the app's res/ together with each
# AAR's, one R class for the app, for each AAR's package and for each other R package that the code
# names and src/main/java does not hold. Also takes each AAR's classes.jar out for the compilers.
# Usage: build/resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
gen=$target/generated-sources/r
rm -rf "$target/aar" "$gen"
mkdir -p "$target/aar" "$gen"

res_dirs=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -o -q "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  if [ -d "$dir/res" ]; then
    # Debian's aapt takes <item type="id" name="x"/> but not the short form <id name="x"/>.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#g' {} +
    # It wants an id defined before a layout names it: a layout may define it as it names it.
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    # It takes a framework attribute in a declare-styleable only without a format of its own.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# R packages that the code imports, or names from its own package without an import.
while read -r pkg; do packages+=("$pkg"); done < <(
  grep -rhoE '^import +([a-zA-Z0-9_.]+)\.R(\.[a-zA-Z]+)*;?\s*$' src/main/java \
    | sed -E 's/^import +//; s/\.R(\.[a-zA-Z]+)*;?\s*$//'
  grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' src/main/java | xargs -r grep -LE '^import .*\.R(;|\.|\s*$)' \
    | xargs -r sed -s -n -E '0,/^package /s/^package +([a-zA-Z0-9_.]+);?\s*$/\1/p'
)

extra=$(printf '%s\n' "${packages[@]}" | sort -u | while read -r pkg; do
  # An R class that src/main/java already holds is not generated again.
  [ "$pkg" = com.kwai.sun.hisense ] || [ -e "src/main/java/${pkg//.//}/R.java" ] || [ -e "src/main/java/${pkg//.//}/R.kt" ] || echo "$pkg"
done | paste -sd: -)

aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res_dirs[@]}" -A src/main/assets \
  -I "$framework" -F "$target/resources.ap_" ${extra:+--extra-packages "$extra"}

# The first commit's library R classes extend the app's R and its inner classes.
sed -i -E 's/public final class R /public class R /; s/public static final class /public static class /' \
  "$gen/com/kwai/sun/hisense/R.java"
# They also name inner classes that the app's resources may not have (no menu, no raw, ...): each
# gets an empty one.
app_r=$gen/com/kwai/sun/hisense/R.java
for inner in $(grep -rhoE 'extends com\.kwai\.sun\.hisense\.R\.[A-Za-z]+' src/main/java --include=R.java | sed 's/.*\.//' | sort -u); do
  grep -qE "public static class $inner \{" "$app_r" || sed -i -E "0,/^public class R \{/s//public class R {\n    public static class $inner {\n    }/" "$app_r"
done
