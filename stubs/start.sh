#!/usr/bin/env bash
# Starts the application in Jetty on port 8080 with TEST_ENVIRONMENT=1, on the stand-ins of stubs/:
# the database (stubs/setup.sh), the CRM on port 80 and the geocoder on port 443 (standin.Host).
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/setup.sh
mvn -B -q -DskipTests test-compile exec:exec@start
