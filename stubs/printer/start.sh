#!/usr/bin/env bash
# Starts the stand-in printer: Debian's snmpd with snmpd.conf beside this script, answering on
# udp:127.0.0.1:161 (binding port 161 needs root). Usage: start.sh [RUN_DIR]
# RUN_DIR (default: a new temp folder) gets snmpd.pid, snmpd.log and snmpd's persistent files;
# the script prints RUN_DIR. Stop it with stop.sh RUN_DIR.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
run=${1:-$(mktemp -d)}
mkdir -p "$run"
rm -f "$run/snmpd.pid"
MIBS="" SNMP_PERSISTENT_DIR="$run" /usr/sbin/snmpd -C -c "$here/snmpd.conf" \
    -Lf "$run/snmpd.log" -p "$run/snmpd.pid" udp:127.0.0.1:161 || true
# snmpd binds the port before it detaches and writes the pid file
for _ in $(seq 50); do
    [ -s "$run/snmpd.pid" ] && kill -0 "$(cat "$run/snmpd.pid")" 2>/dev/null && { echo "$run"; exit 0; }
    sleep 0.1
done
echo "stand-in printer did not start (is port 161 taken, e.g. by the system's snmpd or by a stand-in left from a killed run?):" >&2
cat "$run/snmpd.log" >&2 || true
exit 1
