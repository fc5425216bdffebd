#!/usr/bin/env bash
# The start: builds the app and its tests' class path, then runs the app under Robolectric with the
# stand-in server (com.obranor.teach.android.Drive), reading commands from standard input.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test >&2
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:target/test-aar-classes:$(cat target/test-classpath.txt)" \
    org.junit.runner.JUnitCore com.obranor.teach.android.Drive
