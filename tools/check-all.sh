#!/usr/bin/env bash
# Compile the whole tree (every file under src/main/java but what tools/left-out.txt names) and print the
# errors per file, most first. Not part of pass or fail: it shows what is left. Full log: target/check-all/errors.txt
# usage: tools/check-all.sh [path-prefix]   (prefix: only list files under it, e.g. app/orders)
set -uo pipefail
cd "$(dirname "$0")/.."
out=target/check-all; mkdir -p $out
MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}" mvn -q -f app.pom.xml compile -Dsrcset.mode=all -Dsrcset.dir="$PWD/target/src-all" \
  -Dclasses.dir="$PWD/$out/classes" > $out/mvn.log 2>&1
# kotlinc: "ERROR] file:///.../target/src-all/<path>:<line>:<col> message"; javac: "ERROR] /.../target/src-all/<path>:[l,c] message"
sed -E 's/\x1b\[[0-9;]*m//g' $out/mvn.log | grep -E '^\[ERROR\] (file://)?/.*/target/src-all/' \
  | sed -E 's#^\[ERROR\] (file://)?/.*/target/src-all/##' | sort -u > $out/errors.txt
# javac over the Java files as well, against the libraries and the classes of the last build (target/classes)
[[ -s $out/cp.txt ]] || mvn -q -f app.pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$out/cp.txt" >/dev/null 2>&1
find target/src-all -name '*.java' > $out/java-files.txt
find target/generated-sources/r -name '*.java' >> $out/java-files.txt
javac -d $out/javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 1000000 -cp "$(cat $out/cp.txt):target/classes" \
  @$out/java-files.txt 2>&1 | grep -E '^target/src-all/.*: error:' | sed -E 's#^target/src-all/##; s#: error:#: #' >> $out/errors.txt
n=$(wc -l < $out/errors.txt)
echo "errors: $n in $(cut -d: -f1 $out/errors.txt | sort -u | wc -l) files (kotlinc on .kt; javac on .java against target/classes)"
cut -d: -f1 $out/errors.txt | grep "^${1:-}" | sort | uniq -c | sort -rn
