#!/bin/sh
# Prepares the Android parts Maven can't: run once after checkout and whenever dependencies or res/ change.
#  1. installs a tiny build extension that makes Maven treat <type>aar</type> as a jar on the class path;
#  2. lists the dependency graph, fetches every AAR in it, and puts each AAR's classes.jar into the
#     local repository as the jar of the same coordinates (so plain transitive resolution works);
#  3. compiles res/ of the app and of all AARs with aapt into build/android/resources.ap_ and R.java
#     for the app's package and every library package, and writes Robolectric's test_config.properties.
set -eu
cd "$(dirname "$0")/.."
ROOT=$(pwd)
OUT=$ROOT/build/android
MVN="mvn -q -B -Dstyle.color=never ${MVN_ARGS:-}"
DEP_PLUGIN=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
mkdir -p "$OUT"

# --- local repository location (honours settings.xml and -Dmaven.repo.local in MVN_ARGS)
$MVN -f tools/standalone-pom.xml help:evaluate -Dexpression=settings.localRepository -Doutput="$OUT/repo.txt" > /dev/null
REPO=$(cat "$OUT/repo.txt")
echo "local repo: $REPO"

# --- 1. the aar-as-jar build extension
EXT=$REPO/local/android/aar-as-jar/1
if [ ! -f "$EXT/aar-as-jar-1.jar" ]; then
  tmp=$(mktemp -d); mkdir -p "$tmp/META-INF/plexus" "$EXT"
  cp tools/aar-as-jar-components.xml "$tmp/META-INF/plexus/components.xml"
  (cd "$tmp" && jar cf "$EXT/aar-as-jar-1.jar" META-INF)
  printf '<project><modelVersion>4.0.0</modelVersion><groupId>local.android</groupId><artifactId>aar-as-jar</artifactId><version>1</version></project>\n' > "$EXT/aar-as-jar-1.pom"
  rm -rf "$tmp"
fi

# --- 2. version pins: Maven takes the nearest version, Gradle the highest; pin each artifact to the
#     highest version asked for (the pom's own dependencyManagement and BOMs imported before this one win)
PINS=$REPO/local/android/easynote-pins/1/easynote-pins-1.pom
if [ ! -f "$PINS" ]; then
  mkdir -p "$(dirname "$PINS")"
  printf '<project><modelVersion>4.0.0</modelVersion><groupId>local.android</groupId><artifactId>easynote-pins</artifactId><version>1</version><packaging>pom</packaging></project>\n' > "$PINS"
fi
for i in 1 2 3 4 5 6; do
  $MVN $DEP_PLUGIN:tree -Dverbose -DoutputFile="$OUT/deps-verbose.txt"
  java tools/Pins.java "$OUT/deps-verbose.txt" "$REPO" "$PINS" || break
  echo "pins updated (round $i)"
done

# --- the dependency graph (collection only: needs POMs, not jars)
$MVN $DEP_PLUGIN:tree -DoutputFile="$OUT/deps.txt"
# lines look like "|  +- g:a:type[:classifier]:version:scope"
sed -e 's/^[-|+\\ ]*//' "$OUT/deps.txt" | tail -n +2 | awk -F: '{ if (NF==6) k=$1":"$2":"$3":"$5; else k=$1":"$2":"$3":"$4; if (!(k in seen)) { seen[k]=1; print k } }' > "$OUT/nodes.txt"
: > "$OUT/aars.txt"
while IFS=: read -r g a t v; do
  gp=$(echo "$g" | tr . /)
  pom=$REPO/$gp/$a/$v/$a-$v.pom
  pk=$(sed -n 's:.*<packaging>\(.*\)</packaging>.*:\1:p' "$pom" 2>/dev/null | head -1)
  if [ "$t" = aar ] || [ "$pk" = aar ]; then grep -qx "$g:$a:$v" "$OUT/aars.txt" || echo "$g:$a:$v" >> "$OUT/aars.txt"; fi
done < "$OUT/nodes.txt"
echo "$(wc -l < "$OUT/aars.txt") AARs"

# --- fetch the .aar files (one Maven run, no transitive resolution)
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>local.android</groupId><artifactId>aar-fetch</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
  while IFS=: read -r g a v; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < "$OUT/aars.txt"
  echo '</dependencies></project>'
} > "$OUT/aar-fetch-pom.xml"
$MVN -f "$OUT/aar-fetch-pom.xml" $DEP_PLUGIN:resolve -DincludeTypes=aar -DexcludeTransitive=true > /dev/null

# --- unpack; install classes.jar (plus any libs/*.jar) as the jar of the AAR's coordinates
rm -rf "$OUT/aars"; mkdir -p "$OUT/aars"
while IFS=: read -r g a v; do
  gp=$(echo "$g" | tr . /)
  d=$REPO/$gp/$a/$v
  x=$OUT/aars/$g-$a
  mkdir -p "$x"; (cd "$x" && unzip -q -o "$d/$a-$v.aar")
  if [ ! -f "$x/classes.jar" ]; then   # KMP umbrella AARs carry no classes
    e=$(mktemp -d); (cd "$e" && jar cf "$x/classes.jar" .); rm -rf "$e"
  fi
  if [ ! -f "$d/$a-$v.jar" ]; then
    if ls "$x"/libs/*.jar > /dev/null 2>&1; then
      m=$(mktemp -d); (cd "$m" && unzip -q -o "$x/classes.jar" && for l in "$x"/libs/*.jar; do unzip -q -o "$l"; done && jar cf "$d/$a-$v.jar" .); rm -rf "$m"
    else
      cp "$x/classes.jar" "$d/$a-$v.jar"
    fi
  fi
done < "$OUT/aars.txt"
echo "AAR jars installed"

# --- the manifest with the build's settings (pom.xml properties app.host.url, app.debug)
$MVN help:evaluate -Dexpression=app.host.url -Doutput="$OUT/host-url.txt" > /dev/null
$MVN help:evaluate -Dexpression=app.debug -Doutput="$OUT/debug.txt" > /dev/null
sed -e "s|\${app_host_url}|$(cat "$OUT/host-url.txt")|" -e "s|\${app_debug}|$(cat "$OUT/debug.txt")|" \
  src/main/AndroidManifest.xml > "$OUT/AndroidManifest.xml"

# --- 3. resources: filter AAR res for Debian's aapt, then compile app + library res together
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$OUT/framework.txt" ] || aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z-]*\/[^:]*\):.*/\1/p' > "$OUT/framework.txt"
RES_DIRS=""; PKGS=""
while IFS=: read -r g a v; do   # graph order: a library before the libraries it depends on (higher priority first)
  x=$OUT/aars/$g-$a
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS${PKGS:+:}$p" ;; esac
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && RES_DIRS="$RES_DIRS $x/res"
done < "$OUT/aars.txt"
# the app's own code reads R from these packages as well
PKGS="$PKGS:com.welvovel.base:com.telvivan.library_domestic"
rm -rf "$OUT/res" "$OUT/r"; mkdir -p "$OUT/res" "$OUT/r"
java tools/ResFilter.java "$OUT/framework.txt" "$OUT/res" $RES_DIRS
S_ARGS=""; for d in "$OUT"/res/*; do S_ARGS="$S_ARGS -S $d"; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" -S src/main/res -A src/main/assets --ignore-assets '!.svn:!.git:.*:*.html' $S_ARGS -I "$FW" \
  -J "$OUT/r" -F "$OUT/resources.ap_" --extra-packages "$PKGS"
# aapt writes the whole table into every package's R.java (hundreds of MB for javac): keep it once, in
# the app's R with its nested classes made non-final, and let each library's R.x extend the app's R.x
# (library bytecode reads R fields with getstatic, which the JVM resolves through the superclass)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
APP_R=$OUT/r/$(echo "$APP_PKG" | tr . /)/R.java
sed -i 's/^\( *\)public static final class \([a-z_]*\) {/\1public static class \2 {/' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {/\1/p' "$APP_R")
find "$OUT/r" -name R.java | while read -r f; do
  [ "$f" = "$APP_R" ] && continue
  pkg=$(sed -n 's/^package \(.*\);/\1/p' "$f" | head -1)
  { echo "package $pkg;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
echo "resources compiled: $(find "$OUT/r" -name R.java | wc -l) R classes"

# --- Robolectric reads these (binary resources mode)
mkdir -p "$OUT/test-config/com/android/tools"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$OUT/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
PROPS
