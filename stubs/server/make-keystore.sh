#!/bin/sh
# Stand-in for the app's backend server (not the real one): makes the self-signed test keystore
# its HTTPS listeners use (-Dstub.server.keystore=<out.jks>, password "stubpass"). The same file
# serves the test JVM as -Djavax.net.ssl.trustStore=<out.jks> (JKS: no password needed to trust).
# Usage: make-keystore.sh <out.jks>    (does nothing when <out.jks> already names every host below)
set -eu
out=${1:?usage: make-keystore.sh <out.jks>}
san="dns:server.example,dns:files.example,dns:media.example,dns:updates.example,dns:downloads.example,dns:exam-host.example,dns:aip.baidubce.com,dns:verify.baidubce.com,dns:privacy.example,dns:policy.example,dns:site.example,dns:app.example,dns:localhost,ip:127.0.0.1"
if [ -s "$out" ]; then
  listing=$(keytool -list -v -keystore "$out" -storepass stubpass 2>/dev/null || true)
  for name in $(echo "$san" | tr ',' ' '); do
    case "$listing" in *": ${name#*:}"*) ;; *) listing= ;; esac
  done
  [ -n "$listing" ] && exit 0
  rm -f "$out"
fi
mkdir -p "$(dirname "$out")"
keytool -genkeypair -noprompt -storetype JKS -keystore "$out" -storepass stubpass -keypass stubpass \
  -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=aip.baidubce.com, O=stand-in server" \
  -ext "SAN=$san"
