#!/usr/bin/env bash
# The start: builds the app, starts the stand-in server and runs the app in Robolectric, its host,
# with the JVM's proxy setting pointed at the server.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8089}
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
cp="target/test-classes:target/classes:$(cat target/cp.txt)"
java -cp "$cp" server.StubServer "$port" &
trap 'kill $!' EXIT
sleep 1
java -cp "$cp" -Drobolectric.usePreinstrumentedJars=false \
  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" org.junit.runner.JUnitCore host.AppHost
