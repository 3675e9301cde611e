#!/usr/bin/env bash
# Link the sources that the build compiles into target/src-set (or the whole tree into target/src-all).
# usage: src-set.sh <project-basedir> [build|all] [out-dir]
#   build: the folders and files named in tools/build-set.txt
#   all:   every .kt/.java file under src/main/java (for tools/check-all.sh)
# Both leave out what tools/left-out.txt names (library copies, duplicates; README says why).
set -euo pipefail
base=$1; mode=${2:-build}
src=$base/src/main/java
out=${3:-$base/target/src-set}
entries() { sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e 's/^[[:space:]]*//' -e '/^$/d' "$1"; }
cd "$src"
if [[ $mode == all ]]; then roots=(.); else mapfile -t roots < <(entries "$base/tools/build-set.txt"); fi
list=$(mktemp)
find "${roots[@]}" -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort -u \
  | awk 'NR==FNR { out[$0]=1; next }
         { keep=1; p=$0
           while (1) { if (p in out) { keep=0; break }; i=match(p, /\/[^\/]*$/); if (!i) break; p=substr(p, 1, i-1) }
           if (keep) print }' <(entries "$base/tools/left-out.txt") - > "$list"
rm -rf "$out"; mkdir -p "$out"
sed -n 's#/[^/]*$##p' "$list" | sort -u | (cd "$out" && xargs -r mkdir -p)
awk -v s="$src" -v o="$out" '{ print s "/" $0 "\n" o "/" $0 }' "$list" | xargs -r -d '\n' -n2 ln -s
echo "src-set ($mode): $(wc -l < "$list") files in $out"
rm -f "$list"
