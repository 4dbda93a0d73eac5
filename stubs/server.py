#!/usr/bin/env python3
"""Stand-in for the app's backend server: python3 stubs/server.py [port], 8377 by default.
GET /province?pid=N, /version?ver=V and /logout?uid=U&cuid=C answer {"code":0,"data":...} or {"code":1,"msg":...}."""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

LATEST_VERSION = "1.1"
UPDATE_URL = "http://localhost:8377/greenant-1.1.apk"

# parent id: its regions as (id, name); 0: the province-level regions, id their administrative code.
REGIONS = {0: [
    (110000, "北京市"), (120000, "天津市"), (130000, "河北省"), (140000, "山西省"),
    (150000, "内蒙古自治区"), (210000, "辽宁省"), (220000, "吉林省"), (230000, "黑龙江省"),
    (310000, "上海市"), (320000, "江苏省"), (330000, "浙江省"), (340000, "安徽省"),
    (350000, "福建省"), (360000, "江西省"), (370000, "山东省"), (410000, "河南省"),
    (420000, "湖北省"), (430000, "湖南省"), (440000, "广东省"), (450000, "广西壮族自治区"),
    (460000, "海南省"), (500000, "重庆市"), (510000, "四川省"), (520000, "贵州省"),
    (530000, "云南省"), (540000, "西藏自治区"), (610000, "陕西省"), (620000, "甘肃省"),
    (630000, "青海省"), (640000, "宁夏回族自治区"), (650000, "新疆维吾尔自治区"),
    (710000, "台湾省"), (810000, "香港特别行政区"), (820000, "澳门特别行政区"),
]}


def province(q):
    pid = q.get("pid", [""])[0]
    if not pid.isdigit():
        return {"code": 1, "msg": "pid 缺失或不是数字"}
    return {"code": 0, "data": [{"id": i, "name": n} for i, n in REGIONS.get(int(pid), [])]}


def version(q):
    if "ver" not in q:
        return {"code": 1, "msg": "缺少版本号"}
    latest = int(q["ver"][0] == LATEST_VERSION)
    return {"code": 0, "data": {"isLatestVer": latest, "latestVerNo": LATEST_VERSION, "updateUrl": UPDATE_URL}}


def logout(q):
    if q.get("uid", ["-101"])[0] == "-101" and q.get("cuid", ["-101"])[0] == "-101":
        return {"code": 1, "msg": "未登录"}
    return {"code": 0}


ROUTES = {"/province": province, "/version": version, "/logout": logout}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path not in ROUTES:
            self.send_error(404)
            return
        body = json.dumps(ROUTES[url.path](parse_qs(url.query)), ensure_ascii=False).encode()
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8377
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
