#!/usr/bin/env python3
# 外部服务替身（stand-in）：企业微信（WeCom）、微信小程序、钉钉开放平台与短信厂商（阿里云、腾讯云）接口，
# 供测试与本地运行使用。只用 Python 3 标准库。
#
# A stand-in for the WeCom, WeChat mini-program, DingTalk and SMS vendors' APIs, for tests and local runs.
# It keeps its own state in memory (directories, tokens, templates, received requests), seeded from a JSON
# file, and answers only the calls the service makes, computing every answer from that state as the real
# API would (token checks, wrong secrets, unknown users/departments/templates -> the real error codes).
#
#   python3 stubs/outside_stub.py [--port 30900] [--seed stubs/seed.json]
#
# Path prefixes (one port serves all vendors):
#   /qyapi/cgi-bin/...     WeCom (weixin-java-cp setBaseApiUrl("http://127.0.0.1:30900/qyapi"))
#   /wxapi/cgi-bin/...     WeChat mini program (weixin-java-miniapp setApiHostUrl / setAccessTokenUrl)
#   /dingtalk/...          DingTalk open API (base "http://127.0.0.1:30900/dingtalk")
#   /                      SMS: Aliyun (Action / x-acs-action) and Tencent Cloud (X-TC-Action)
# Control endpoints for tests:
#   GET /_stub/state   POST /_stub/state (replace top-level sections)   POST /_stub/reset (back to the seed)

import argparse
import copy
import json
import os
import re
import secrets
import sys
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

VENDORS = ("wecom", "miniapp", "dingtalk", "aliyun", "tencent")
SECTIONS = ("wecom", "miniapp", "dingtalk", "aliyun", "tencent", "token_ttl", "tokens", "received")

LOCK = threading.RLock()
SEED = {}
STATE = {}


def reset_state():
    STATE.clear()
    STATE.update(copy.deepcopy(SEED))
    STATE.setdefault("token_ttl", 7200)
    for v in ("wecom", "miniapp", "dingtalk", "aliyun", "tencent"):
        STATE.setdefault(v, {})
    STATE["tokens"] = {}
    STATE["received"] = {v: [] for v in VENDORS}


def to_int(v):
    try:
        return int(str(v).strip())
    except (TypeError, ValueError):
        return None


def new_request_id():
    return str(uuid.uuid4())


# ---------------------------------------------------------------- tokens

def issue_token(vendor, owner):
    token = vendor + "_" + secrets.token_hex(16)
    ttl = int(STATE.get("token_ttl") or 7200)
    STATE["tokens"][token] = dict(owner, vendor=vendor, expires_at=int(time.time()) + ttl)
    return token, ttl


def check_token(vendor, token):
    """返回 (owner, None) 或 (None, 'missing'|'invalid'|'expired')"""
    if not token:
        return None, "missing"
    owner = STATE["tokens"].get(token)
    if owner is None or owner.get("vendor") != vendor:
        return None, "invalid"
    if owner.get("expires_at", 0) <= time.time():
        return None, "expired"
    return owner, None


# ---------------------------------------------------------------- WeCom (企业微信)

WECOM_TOKEN_ERR = {"missing": (41001, "access_token missing"),
                   "invalid": (40014, "invalid access_token"),
                   "expired": (42001, "access_token expired")}


def wx_err(code, msg, **extra):
    return dict({"errcode": code, "errmsg": msg}, **extra)


def wecom_corp(corpid):
    for corp in STATE["wecom"].get("corps", []):
        if corp.get("corpid") == corpid:
            return corp
    return None


def wecom_user(corp, userid):
    for u in corp.get("users", []):
        if u.get("userid") == userid:
            return u
    return None


def wecom(method, path, q, body):
    if path == "/cgi-bin/gettoken":
        corpid, secret = q.get("corpid"), q.get("corpsecret")
        if not corpid:
            return wx_err(41002, "corpid missing")
        if not secret:
            return wx_err(41004, "corpsecret missing")
        corp = wecom_corp(corpid)
        if corp is None:
            return wx_err(40013, "invalid corpid")
        agentid = None
        if secret != corp.get("contact_secret"):
            agent = next((a for a in corp.get("agents", []) if a.get("secret") == secret), None)
            if agent is None:
                return wx_err(40001, "invalid credential")
            agentid = agent.get("agentid")
        token, ttl = issue_token("wecom", {"corpid": corpid, "agentid": agentid})
        return wx_err(0, "ok", access_token=token, expires_in=ttl)

    owner, err = check_token("wecom", q.get("access_token"))
    if err:
        return wx_err(*WECOM_TOKEN_ERR[err])
    corp = wecom_corp(owner["corpid"])
    if corp is None:
        return wx_err(*WECOM_TOKEN_ERR["invalid"])

    if path == "/cgi-bin/message/send" and method == "POST":
        agentid = to_int(body.get("agentid"))
        if agentid not in [to_int(a.get("agentid")) for a in corp.get("agents", [])]:
            return wx_err(40056, "invalid agentid")
        if body.get("msgtype") not in ("text", "textcard", "news"):
            return wx_err(40008, "invalid message type")
        touser = body.get("touser") or ""
        names = [u.get("userid") for u in corp.get("users", [])] if touser == "@all" \
            else [t for t in touser.split("|") if t]
        invalid = [t for t in names if wecom_user(corp, t) is None]
        party_ids = [str(d.get("id")) for d in corp.get("departments", [])]
        parties = [p for p in str(body.get("toparty") or "").split("|") if p]
        invalid_party = [p for p in parties if p not in party_ids]
        result = {"invaliduser": "|".join(invalid)}
        if parties:
            result["invalidparty"] = "|".join(invalid_party)
        if len(invalid) == len(names) and len(invalid_party) == len(parties):
            return wx_err(81013, "user & party & tag all invalid", **result)
        return wx_err(0, "ok", msgid=secrets.token_hex(12), **result)

    if path == "/cgi-bin/linkedcorp/message/send" and method == "POST":
        if body.get("msgtype") not in ("text", "textcard", "news"):
            return wx_err(40008, "invalid message type")
        names = body.get("touser") or []
        invalid = []
        for t in names:
            c, uid = (t.split("/", 1) if "/" in t else (owner["corpid"], t))
            target = wecom_corp(c)
            if target is None or wecom_user(target, uid) is None:
                invalid.append(t)
        if names and len(invalid) == len(names):
            return wx_err(81013, "user & party & tag all invalid", invaliduser=invalid)
        return wx_err(0, "ok", invaliduser=invalid)

    if path == "/cgi-bin/user/get":
        user = wecom_user(corp, q.get("userid"))
        if user is None:
            return wx_err(60111, "userid not found")
        return dict(wx_err(0, "ok"), **user)

    if path == "/cgi-bin/department/get":
        dept_id = to_int(q.get("id"))
        dept = next((d for d in corp.get("departments", []) if to_int(d.get("id")) == dept_id), None)
        if dept is None:
            return wx_err(60123, "invalid party id")
        return wx_err(0, "ok", department=dept)
    return None


# ---------------------------------------------------------------- WeChat mini program (微信小程序)

MINI_TOKEN_ERR = {"missing": (41001, "access_token missing"),
                  "invalid": (40001, "invalid credential, access_token is invalid or not latest"),
                  "expired": (42001, "access_token expired")}


def mini_app(appid):
    return next((a for a in STATE["miniapp"].get("apps", []) if a.get("appid") == appid), None)


def miniapp(method, path, q, body):
    if path == "/cgi-bin/token":
        if q.get("grant_type") != "client_credential":
            return wx_err(40002, "invalid grant_type")
        app = mini_app(q.get("appid"))
        if app is None:
            return wx_err(40013, "invalid appid")
        if q.get("secret") != app.get("secret"):
            return wx_err(40125, "invalid appsecret")
        token, ttl = issue_token("miniapp", {"appid": app["appid"]})
        return {"access_token": token, "expires_in": ttl}

    owner, err = check_token("miniapp", q.get("access_token"))
    if err:
        return wx_err(*MINI_TOKEN_ERR[err])
    app = mini_app(owner["appid"])
    if app is None:
        return wx_err(*MINI_TOKEN_ERR["invalid"])

    if path == "/cgi-bin/message/subscribe/send" and method == "POST":
        if body.get("touser") not in (app.get("openids") or {}):
            return wx_err(40003, "invalid openid")
        if not body.get("template_id"):
            return wx_err(40037, "invalid template_id")
        return wx_err(0, "ok", msgid=int(time.time() * 1000))
    return None


# ---------------------------------------------------------------- DingTalk (钉钉)

DING_USER_FIELDS = ("name", "mobile", "email")
DING_DEPT_FIELDS = ("name", "order")


def ding(code, msg, **extra):
    return dict({"errcode": code, "errmsg": msg, "request_id": secrets.token_hex(8)}, **extra)


def ding_ok(**extra):
    return ding(0, "ok", **extra)


def ding_dept(dept_id):
    dept_id = to_int(dept_id)
    return next((d for d in STATE["dingtalk"].get("departments", []) if to_int(d.get("dept_id")) == dept_id), None)


def ding_user(userid):
    return next((u for u in STATE["dingtalk"].get("users", []) if u.get("userid") == userid), None)


def ding_children(dept_id):
    return sorted([d for d in STATE["dingtalk"].get("departments", []) if to_int(d.get("parent_id")) == dept_id],
                  key=lambda d: (to_int(d.get("order")) or 0, to_int(d.get("dept_id"))))


def ding_dept_ids(value):
    """dept_id_list 可为 "2,3" 或 [2,3]；返回 (ids, 是否全部存在)"""
    items = value if isinstance(value, list) else str(value).split(",")
    ids = [to_int(x) for x in items if str(x).strip()]
    return ids, all(i is not None and ding_dept(i) is not None for i in ids)


def dingtalk(method, path, q, body):
    if path == "/gettoken":
        app = next((a for a in STATE["dingtalk"].get("apps", []) if a.get("appkey") == q.get("appkey")), None)
        if app is None or q.get("appsecret") != app.get("appsecret"):
            return ding(40089, "不合法的appKey或appSecret")
        token, ttl = issue_token("dingtalk", {"appkey": app["appkey"]})
        return {"errcode": 0, "errmsg": "ok", "access_token": token, "expires_in": ttl}

    owner, err = check_token("dingtalk", q.get("access_token"))
    if err:
        sub, sub_msg = ("42001", "access_token超时") if err == "expired" else ("40014", "不合法的access_token")
        return ding(88, "ding talk error[subcode=%s,submsg=%s]" % (sub, sub_msg), sub_code=sub, sub_msg=sub_msg)
    p = body
    d = STATE["dingtalk"]

    if path == "/topapi/v2/department/get":
        dept = ding_dept(p.get("dept_id"))
        if dept is None:
            return ding(60003, "部门不存在")
        return ding_ok(result=dept)

    if path == "/topapi/v2/department/listsub":
        dept_id = to_int(p.get("dept_id") or 1)
        if ding_dept(dept_id) is None:
            return ding(60003, "部门不存在")
        return ding_ok(result=[{"dept_id": c["dept_id"], "name": c.get("name"), "parent_id": c.get("parent_id")}
                               for c in ding_children(dept_id)])

    if path == "/topapi/v2/department/create":
        name, parent_id = (p.get("name") or "").strip(), to_int(p.get("parent_id"))
        if not name:
            return ding(60001, "部门名称为空或不合法")
        if ding_dept(parent_id) is None:
            return ding(60004, "父部门不存在")
        if any(c.get("name") == name for c in ding_children(parent_id)):
            return ding(60008, "父部门下该部门名称已存在")
        new_id = max([to_int(x.get("dept_id")) or 0 for x in d.get("departments", [])] + [1]) + 1
        dept = {"dept_id": new_id, "parent_id": parent_id}
        dept.update({k: p[k] for k in DING_DEPT_FIELDS if k in p})
        dept["order"] = to_int(dept.get("order")) or 0
        d.setdefault("departments", []).append(dept)
        return ding_ok(result={"dept_id": new_id})

    if path == "/topapi/v2/department/update":
        dept = ding_dept(p.get("dept_id"))
        if dept is None:
            return ding(60003, "部门不存在")
        if "parent_id" in p and to_int(dept["dept_id"]) != 1:
            parent_id = to_int(p.get("parent_id"))
            node = ding_dept(parent_id)
            while node is not None and to_int(node["dept_id"]) != to_int(dept["dept_id"]):
                node = ding_dept(node.get("parent_id"))
            if ding_dept(parent_id) is None or node is not None:  # 父部门不存在，或为自身/下级部门
                return ding(60004, "父部门不存在")
            dept["parent_id"] = parent_id
        name = (p.get("name") or dept.get("name") or "").strip()
        if any(c.get("name") == name and c is not dept for c in ding_children(to_int(dept.get("parent_id")))):
            return ding(60008, "父部门下该部门名称已存在")
        dept.update({k: p[k] for k in DING_DEPT_FIELDS if k in p})
        if "order" in dept:
            dept["order"] = to_int(dept["order"]) or 0
        return ding_ok()

    if path == "/topapi/v2/department/delete":
        dept = ding_dept(p.get("dept_id"))
        if dept is None:
            return ding(60003, "部门不存在")
        dept_id = to_int(dept["dept_id"])
        if dept_id == 1:
            return ding(60007, "不允许删除根部门")
        if ding_children(dept_id):
            return ding(60006, "不允许删除有子部门的部门")
        if any(dept_id in (u.get("dept_id_list") or []) for u in d.get("users", [])):
            return ding(60005, "不允许删除有成员的部门")
        d["departments"].remove(dept)
        return ding_ok()

    if path == "/topapi/v2/user/list":
        dept_id, cursor, size = to_int(p.get("dept_id")), to_int(p.get("cursor") or 0), to_int(p.get("size"))
        if ding_dept(dept_id) is None:
            return ding(60003, "部门不存在")
        if cursor is None or cursor < 0 or size is None or size < 1 or size > 100:
            return ding(40035, "不合法的参数")
        members = [u for u in d.get("users", []) if dept_id in (u.get("dept_id_list") or [])]
        page = members[cursor:cursor + size]
        result = {"has_more": cursor + size < len(members), "list": page}
        if result["has_more"]:
            result["next_cursor"] = cursor + size
        return ding_ok(result=result)

    if path in ("/topapi/v2/user/create", "/topapi/v2/user/update"):
        creating = path.endswith("create")
        user = None if creating else ding_user(p.get("userid"))
        if not creating and user is None:
            return ding(60121, "找不到该用户")
        if creating:
            for field in ("name", "mobile", "dept_id_list"):
                if not str(p.get(field) or "").strip():
                    return ding(40035, "缺少参数 " + field)
            if p.get("userid") and ding_user(p["userid"]) is not None:
                return ding(60102, "UserID在公司中已存在")
        if "dept_id_list" in p:
            ids, ok = ding_dept_ids(p["dept_id_list"])
            if not ok or not ids:
                return ding(60003, "部门不存在")
        mobile = p.get("mobile")
        if mobile and any(u.get("mobile") == mobile and u is not user for u in d.get("users", [])):
            return ding(60104, "手机号码在公司中已存在")
        if creating:
            user = {"userid": p.get("userid") or "ding" + secrets.token_hex(6), "unionid": secrets.token_hex(12)}
            d.setdefault("users", []).append(user)
        user.update({k: p[k] for k in DING_USER_FIELDS if k in p})
        if "dept_id_list" in p:
            user["dept_id_list"] = ding_dept_ids(p["dept_id_list"])[0]
        if creating:
            return ding_ok(result={"userid": user["userid"], "unionId": user["unionid"]})
        return ding_ok()

    if path == "/topapi/v2/user/delete":
        user = ding_user(p.get("userid"))
        if user is None:
            return ding(60121, "找不到该用户")
        d["users"].remove(user)
        return ding_ok()
    return None


# ---------------------------------------------------------------- SMS: Aliyun dysmsapi 2017-05-25

def aliyun_key_id(headers, params):
    m = re.search(r"Credential=([^,/\s]+)", headers.get("Authorization") or "")
    return m.group(1) if m else params.get("AccessKeyId")


def aliyun(headers, params):
    request_id = new_request_id()
    action = headers.get("x-acs-action") or params.get("Action")
    key_id = aliyun_key_id(headers, params)
    account = next((a for a in STATE["aliyun"].get("accounts", []) if a.get("access_key_id") == key_id), None)
    if account is None:
        return 404, {"RequestId": request_id, "HostId": "dysmsapi.aliyuncs.com",
                     "Code": "InvalidAccessKeyId.NotFound", "Message": "Specified access key is not found."}
    if action != "QuerySmsTemplate":
        return 404, {"RequestId": request_id, "HostId": "dysmsapi.aliyuncs.com", "Code": "InvalidAction.NotFound",
                     "Message": "Specified api is not found, please check your url and method."}
    code = params.get("TemplateCode")
    tpl = next((t for t in account.get("templates", []) if t.get("TemplateCode") == code), None)
    if tpl is None:
        return 200, {"RequestId": request_id, "Code": "isv.SMS_TEMPLATE_ILLEGAL",
                     "Message": "模板不合法(不存在或被拉黑)"}
    return 200, dict({"RequestId": request_id, "Code": "OK", "Message": "OK"}, **tpl)


# ---------------------------------------------------------------- SMS: Tencent Cloud sms 2021-01-11

def tencent_secret_id(headers):
    m = re.search(r"Credential=([^/\s,]+)/", headers.get("Authorization") or "")
    return m.group(1) if m else None


def tencent(headers, body):
    request_id = new_request_id()

    def error(code, msg):
        return {"Response": {"Error": {"Code": code, "Message": msg}, "RequestId": request_id}}

    secret_id = tencent_secret_id(headers)
    account = next((a for a in STATE["tencent"].get("accounts", []) if a.get("secret_id") == secret_id), None)
    if account is None:
        return 200, error("AuthFailure.SecretIdNotFound",
                          "The SecretId is not found, please ensure that your SecretId is correct.")
    if headers.get("X-TC-Action") != "DescribeSmsTemplateList":
        return 200, error("InvalidAction", "The action requested does not exist.")
    international = to_int(body.get("International"))
    templates = [t for t in account.get("templates", [])
                 if international is None or to_int(t.get("International") or 0) == international]
    ids = body.get("TemplateIdSet")
    if ids:
        found = []
        for i in ids:
            tpl = next((t for t in templates if to_int(t.get("TemplateId")) == to_int(i)), None)
            if tpl is None:
                return 200, error("FailedOperation.TemplateIdNotExist", "template id %s does not exist" % i)
            found.append(tpl)
    else:
        return 200, error("FailedOperation.MissingTemplateList", "TemplateIdSet is required.")
    return 200, {"Response": {"DescribeTemplateStatusSet": found, "RequestId": request_id}}


# ---------------------------------------------------------------- HTTP

PREFIXES = (("/qyapi", "wecom", wecom), ("/wxapi", "miniapp", miniapp), ("/dingtalk", "dingtalk", dingtalk))


class Handler(BaseHTTPRequestHandler):
    server_version = "outside-stub/1"

    def log_message(self, fmt, *args):
        pass

    def read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n else b""

    def parse_body(self, raw):
        text = raw.decode("utf-8", "replace").strip()
        if not text:
            return {}
        if "form-urlencoded" in (self.headers.get("Content-Type") or "") and not text.startswith("{"):
            return {k: v[0] for k, v in parse_qs(text, keep_blank_values=True).items()}
        try:
            value = json.loads(text)
            return value if isinstance(value, dict) else {"_": value}
        except ValueError:
            return {"_raw": text}

    def answer(self, status, obj):
        data = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self):
        url = urlsplit(self.path)
        path, q = url.path, {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        body = self.parse_body(self.read_body())
        with LOCK:
            vendor, status, result = self.route(path, q, body)
            if vendor:
                STATE["received"].setdefault(vendor, []).append(
                    {"time": time.strftime("%Y-%m-%d %H:%M:%S"), "method": self.command, "path": path,
                     "query": q, "body": body, "status": status, "answer": result})
        code = next((result.get(k) for k in ("errcode", "Code") if k in result), None)
        if code is None and isinstance(result.get("Response"), dict):
            code = (result["Response"].get("Error") or {}).get("Code", 0)
        sys.stderr.write("%s %s %s %s -> %s %s\n" % (time.strftime("%H:%M:%S"), vendor or "-", self.command,
                                                     path, status, "" if code is None else code))
        sys.stderr.flush()
        self.answer(status, result)

    def route(self, path, q, body):
        if path.startswith("/_stub/"):
            return None, *self.control(path, body)
        for prefix, vendor, handler in PREFIXES:
            if path == prefix or path.startswith(prefix + "/"):
                result = handler(self.command, path[len(prefix):], q, body)
                if result is None:
                    return vendor, 404, {"errcode": 404, "errmsg": "stub: no such api " + path}
                return vendor, 200, result
        if self.headers.get("X-TC-Action"):
            return ("tencent", *tencent(self.headers, body))
        if self.headers.get("x-acs-action") or q.get("Action") or body.get("Action"):
            return ("aliyun", *aliyun(self.headers, dict(body, **q)))
        return None, 404, {"error": "stub: no such api " + path}

    def control(self, path, body):
        if path == "/_stub/state" and self.command == "GET":
            return 200, dict(STATE, token_count=len(STATE["tokens"]))
        if path == "/_stub/state" and self.command == "POST":
            unknown = [k for k in body if k not in SECTIONS]
            if unknown:
                return 400, {"ok": False, "error": "unknown sections: " + ", ".join(unknown),
                             "sections": list(SECTIONS)}
            for key, value in body.items():
                STATE[key] = copy.deepcopy(value)
            return 200, {"ok": True, "replaced": list(body)}
        if path == "/_stub/reset" and self.command == "POST":
            reset_state()
            return 200, {"ok": True}
        return 404, {"ok": False, "error": "no such control endpoint"}

    do_GET = do_POST = handle_any


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description="Stand-in for WeCom, WeChat mini-program, DingTalk and SMS APIs")
    ap.add_argument("--port", type=int, default=30900)
    ap.add_argument("--seed", default=os.path.join(here, "seed.json"))
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        SEED.update(json.load(f))
    reset_state()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    sys.stderr.write("outside stub listening on http://127.0.0.1:%d (seed %s)\n" % (args.port, args.seed))
    sys.stderr.flush()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
