#!/bin/bash
# Builds and starts the replacement server in the background: stubs/server/run.sh <outdir>
# Writes <outdir>/server/{classes,keystore.p12,truststore.p12,hosts,pid,log}; binds ${SERVER_ADDR:-127.0.0.1}:8080.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1/server"
out=$(cd "$1/server" && pwd)
addr=${SERVER_ADDR:-127.0.0.1}
fastjson=${MAVEN_REPO:-$HOME/.m2/repository}/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar
[ -f "$fastjson" ] || mvn -B -q dependency:get -Dartifact=com.alibaba:fastjson:1.2.83

if (exec 3<>"/dev/tcp/$addr/8080") 2>/dev/null; then
  echo "run.sh: $addr:8080 is already taken" >&2
  exit 1
fi

rm -rf "$out/classes"
javac -encoding UTF-8 -d "$out/classes" -cp "$fastjson" "$here"/src/server/*.java

names=$(grep -v '^#' "$here/hosts.txt")
echo "$addr" $names > "$out/hosts"
if [ ! -f "$out/keystore.p12" ] || [ "$here/hosts.txt" -nt "$out/keystore.p12" ]; then
  rm -f "$out/keystore.p12" "$out/truststore.p12"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=patient-server \
    -ext "SAN=$(printf 'dns:%s,' $names | sed 's/,$//')" \
    -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias server -keystore "$out/keystore.p12" -storepass changeit -file "$out/server.cer"
  keytool -importcert -noprompt -alias server -file "$out/server.cer" \
    -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
fi

SERVER_ADDR=$addr nohup java -cp "$out/classes:$fastjson" server.Server "$out/keystore.p12" changeit "$here/data.json" \
  > "$out/log" 2>&1 &
echo $! > "$out/pid"
for _ in $(seq 100); do
  grep -q '^server ready' "$out/log" && exit 0
  kill -0 "$(cat "$out/pid")" 2>/dev/null || break
  sleep 0.2
done
echo "run.sh: the server did not start; see $out/log" >&2
cat "$out/log" >&2
exit 1
