#!/usr/bin/env bash
# Prepares the stand-ins of stubs/ (see README): PostgreSQL in place of the Oracle database
# (installed with apt-get where missing, initialised once, started on loopback, schema
# stubs/db/schema.sql loaded anew), and the geocoder stand-in's certificate (keytool) and the hosts
# file that points the application's JVM at it. Idempotent.
set -euo pipefail
cd "$(dirname "$0")/.."

port=${STANDIN_DB_PORT:-5433}
data=${STANDIN_DB_DATA:-/tmp/telvobex-pgdata}

pg_bin() { ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1; }
if [ -z "$(pg_bin)" ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
bin=$(pg_bin)
# The server refuses to run as root: it runs as the postgres user then.
as_owner() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

if [ ! -f "$data/PG_VERSION" ]; then
  mkdir -p "$data"
  [ "$(id -u)" = 0 ] && chown postgres: "$data"
  as_owner "$bin/initdb" -D "$data" -U approval --auth=trust -E UTF8 --locale=C.UTF-8 >/dev/null
fi
if ! as_owner "$bin/pg_ctl" -D "$data" status >/dev/null; then
  as_owner "$bin/pg_ctl" -D "$data" -l "$data/server.log" -w \
    -o "-p $port -k /tmp -c listen_addresses=localhost" start >/dev/null
fi
psql_approval() { "$bin/psql" -X -q -v ON_ERROR_STOP=1 -h localhost -p "$port" -U approval "$@"; }
if [ -z "$(psql_approval -d postgres -tAc "select 1 from pg_database where datname = 'approval'")" ]; then
  psql_approval -d postgres -c "create database approval"
fi
psql_approval -d approval -f stubs/db/schema.sql

mkdir -p target/standin
if [ ! -f target/standin/geocoder.p12 ]; then
  keytool -genkeypair -alias geocoder -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=geocode-maps.yandex.ru -ext SAN=dns:geocode-maps.yandex.ru \
    -storetype PKCS12 -keystore target/standin/geocoder.p12 -storepass changeit 2>/dev/null
fi
printf '127.0.0.1 localhost geocode-maps.yandex.ru\n' > target/standin/hosts
