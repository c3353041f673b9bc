#!/bin/sh
# The program's start on the host: builds, then runs host.AppLauncher (src/test/java/host) inside
# Robolectric, which starts the server stand-in and the app from its launcher activity and reads a
# person's input line by line from standard input (see README, "Start"). Extra java options: JAVA_OPTS;
# the build variant: FLAVOR (bravia, the default, or xperia; the build property -Dflavor).
set -e
cd "$(dirname "$0")/.."
FLAVOR="${FLAVOR:-bravia}"
mvn -B -q -o test-compile -Dflavor="$FLAVOR" </dev/null || mvn -B -q test-compile -Dflavor="$FLAVOR" </dev/null
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null \
  || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null
# Robolectric's native graphics (real pixels for "shot") has a runtime for Linux x86_64 and macOS only.
case "$(uname -s) $(uname -m)" in
  "Linux x86_64"|Darwin*) GRAPHICS=-Drobolectric.graphicsMode=NATIVE ;;
  *) GRAPHICS= ;;
esac
# Gson reads the app's responses by reflection, which reaches java.lang's fields (as on a device, not on a module-bound JDK).
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native --add-opens java.base/java.lang=ALL-UNNAMED \
  $GRAPHICS -Dlaunch.flavor="$FLAVOR" $JAVA_OPTS \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore host.AppLauncher
