#!/usr/bin/env bash
# Android build steps Maven cannot do by itself (no Android SDK, no Gradle):
#  1. unpack every AAR listed by maven-dependency-plugin:build-classpath and put its classes.jar
#     (+ libs/*.jar) contents into target/classes (main AARs) or target/test-classes (test-only AARs),
#     so javac, kotlinc and surefire all see them;
#  2. run aapt (1) over the app's res/ and every AAR's res/, linked against the API-29 framework-res.apk:
#     R.java for the app package and every library package that has resources, and resources.ap_;
#  3. write com/android/tools/test_config.properties for Robolectric (binary resources mode).
# Before that, the sources in the build are laid out in STAGED_SRC: src/main/java and stubs/java, less the
# paths (shell globs) listed in EXCLUDES_FILE (build/excluded-sources.txt) and EXTRA_EXCLUDES, which wait outside the build until they compile.
# Each step is skipped when its inputs did not change (incremental builds).
set -euo pipefail

: "${BASEDIR:?}" "${ANDROID_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${GEN_DIR:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}" "${STAGED_SRC:?}" "${EXCLUDES_FILE:?}"
MANIFEST="${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}"
APP_RES="${APP_RES:-$BASEDIR/src/main/res}"
APP_ASSETS="${APP_ASSETS:-$BASEDIR/src/main/assets}"
AAPT="${AAPT:-aapt}"

for tool in "$AAPT" unzip awk; do
  command -v "$tool" >/dev/null || { echo "android-prepare: '$tool' not found (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

mkdir -p "$ANDROID_DIR/aar" "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$GEN_DIR"

# ---- 0. stage the sources that are in the build ---------------------------------------------
rm -rf "$STAGED_SRC.new"; mkdir -p "$STAGED_SRC.new"
cp -a "$BASEDIR/src/main/java/." "$STAGED_SRC.new/"
if [ -d "$BASEDIR/stubs/java" ]; then cp -a "$BASEDIR/stubs/java/." "$STAGED_SRC.new/"; fi
if [ -f "$EXCLUDES_FILE" ]; then
  while read -r pat; do
    case "$pat" in ''|'#'*) continue ;; esac
    (cd "$STAGED_SRC.new" && shopt -s nullglob globstar && rm -rf -- $pat)
  done < "$EXCLUDES_FILE"
fi
set -f; extra=(${EXTRA_EXCLUDES:-}); set +f
for pat in "${extra[@]}"; do (cd "$STAGED_SRC.new" && shopt -s nullglob globstar && rm -rf -- $pat); done
rm -rf "$STAGED_SRC"; mv "$STAGED_SRC.new" "$STAGED_SRC"

read_list() { # $1 = file written by dependency:build-classpath (':'-separated, may be empty)
  local f="$1"; [ -s "$f" ] || return 0
  { tr ':' '\n' < "$f"; echo; } | sed '/^$/d'
}
mapfile -t MAIN_AARS < <(read_list "$ANDROID_DIR/aars-main.txt")
# the test list holds every AAR (includeScope=test); keep the test-only ones
mapfile -t TEST_AARS < <(read_list "$ANDROID_DIR/aars-test.txt" | grep -vxF -f <(read_list "$ANDROID_DIR/aars-main.txt"))

aar_dir() { local b; b="$(basename "$1" .aar)"; echo "$ANDROID_DIR/aar/$b"; }
aar_package() { tr '\n' ' ' < "$1/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'; }

# aapt 1 rejects what aapt 2 accepts: a framework attribute re-declared with a format inside a
# <declare-styleable> (constraintlayout 2.x: <attr format="float" name="android:alpha"/>).
# The format is meaningless there, so drop it.
sanitize_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

# ---- 1. unpack AARs and their classes --------------------------------------------------------
# $1 = destination classes dir, $2 = name of the record file, rest = AAR paths (class-path order)
unpack_all() {
  local dest="$1" rec="$ANDROID_DIR/$2"; shift 2
  local want="$rec.want"; printf '%s\n' "$@" > "$want"
  if [ -f "$rec" ] && cmp -s "$rec" "$want"; then rm -f "$want"; return 0; fi
  # the AAR set changed: remove classes extracted last time, then extract again
  if [ -f "$rec.files" ]; then (cd "$dest" && xargs -r -d '\n' rm -f < "$rec.files"); fi
  : > "$rec.files"
  local i aar d j
  # reverse order, so that for a class present twice the one earlier on the class path wins
  for (( i=$#; i>=1; i-- )); do
    aar="${!i}"; d="$(aar_dir "$aar")"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; sanitize_res "$d/res"; touch "$d/.done"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>&1 \
        | { grep -v 'excluded filename not matched' || true; } >&2
      unzip -Z1 "$j" | grep -v '/$' >> "$rec.files" || true
    done
  done
  mv "$want" "$rec"
}
unpack_all "$CLASSES_DIR" extracted-main "${MAIN_AARS[@]}"
unpack_all "$TEST_CLASSES_DIR" extracted-test "${TEST_AARS[@]}"

# ---- 2. aapt ---------------------------------------------------------------------------------
APK="$ANDROID_DIR/resources.ap_"
RES_ARGS=(); ASSET_ARGS=()
[ -d "$APP_RES" ] && RES_ARGS+=(-S "$APP_RES")
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
for aar in "${MAIN_AARS[@]}"; do
  d="$(aar_dir "$aar")"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSET_ARGS+=(-A "$d/assets"); fi
done

stale=1
if [ -f "$APK" ] && [ -f "$ANDROID_DIR/R.stamp" ]; then
  stale=0
  if [ -n "$(find "$MANIFEST" "$ANDROID_DIR/extracted-main" $( [ -d "$APP_RES" ] && echo "$APP_RES" ) $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS" ) -newer "$ANDROID_DIR/R.stamp" -print -quit)" ]; then stale=1; fi
fi
if [ "$stale" = 1 ]; then
  rm -rf "$GEN_DIR" "$ANDROID_DIR/aapt-r"; mkdir -p "$GEN_DIR" "$ANDROID_DIR/aapt-r"
  set -x
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
    -I "$FRAMEWORK_RES" \
    -J "$ANDROID_DIR/aapt-r" --output-text-symbols "$ANDROID_DIR" \
    -F "$APK"
  { set +x; } 2>/dev/null
  # R classes: the app's and one per library package, each holding only the symbols of its own
  # R.txt, with the final ids of the app's R.txt. (aapt's --extra-packages would write the whole
  # table into every package, 27 x 1.9 MB of source here, which slows javac and kotlinc; aapt's own
  # R.java for the app, left in aapt-r/, is the same table plus javadoc.)
  declare -A RTXT=(["$APP_PACKAGE"]="$ANDROID_DIR/R.txt"); PKG_ORDER=("$APP_PACKAGE")
  for aar in "${MAIN_AARS[@]}"; do
    d="$(aar_dir "$aar")"; [ -s "$d/R.txt" ] || continue
    pkg="$(aar_package "$d")"; [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
    if [ -z "${RTXT[$pkg]+x}" ]; then PKG_ORDER+=("$pkg"); RTXT[$pkg]="$d/R.txt"; else RTXT[$pkg]+=$'\n'"$d/R.txt"; fi
  done
  for pkg in "${PKG_ORDER[@]}"; do
    out="$GEN_DIR/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
    mapfile -t files <<< "${RTXT[$pkg]}"
    awk -v pkg="$pkg" '
      FNR == NR { k = $1 " " $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); final[k] = v; next }
      NF >= 4 {
        k = $1 " " $2 " " $3
        if (!(k in final)) { miss[FILENAME] = miss[FILENAME] " " $2 "/" $3; nmiss[FILENAME]++; next }
        if (seen[k]++) next
        if (!($2 in types)) { types[$2] = 1; order[++n] = $2 }
        body[$2] = body[$2] "    public static final " $1 " " $3 " = " final[k] ";\n"
      }
      END {
        for (f in nmiss) print "android-prepare: " nmiss[f] " symbol(s) of " f " are not among the linked resources (skipped):" substr(miss[f], 1, 200) > "/dev/stderr"
        print "/* Generated by android-prepare.sh from R.txt files; ids are those of the linked resources.ap_. */"
        print "package " pkg ";\n\npublic final class R {"
        for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
        print "}"
      }' "$ANDROID_DIR/R.txt" "${files[@]}" > "$out"
  done
  touch "$ANDROID_DIR/R.stamp"
fi

# ---- 3. Robolectric build-system integration -------------------------------------------------
cfg="$TEST_CLASSES_DIR/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$cfg")"
cat > "$cfg.tmp" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
if cmp -s "$cfg.tmp" "$cfg"; then rm -f "$cfg.tmp"; else mv "$cfg.tmp" "$cfg"; fi
