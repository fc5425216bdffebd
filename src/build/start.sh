#!/usr/bin/env bash
# The start: builds the app and its tests' class path, then runs the app under Robolectric with the
# stand-in server (com.obranor.teach.android.Drive), reading commands from standard input (the build reads none of it).
set -euo pipefail
cd "$(dirname "$0")/../.."
T=${BUILD_DIR:-$PWD/target}
mvn -B -q -Dbuild.dir="$T" test-compile dependency:build-classpath -Dmdep.outputFile="$T/test-classpath.txt" -Dmdep.includeScope=test </dev/null >&2
# Real pixels (screenshots, uCrop's cropping) where Robolectric's native graphics exist: x86.
[ "$(uname -m)" = x86_64 ] && JAVA_OPTS="-Drobolectric.graphicsMode=NATIVE ${JAVA_OPTS:-}"
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "$T/test-classes:$T/classes:$T/test-aar-classes:$(cat "$T/test-classpath.txt")" \
    org.junit.runner.JUnitCore com.obranor.teach.android.Drive
