-- Sample data of the server stand-in: the app's menu items and messages (href '::message::').
create table `app_menu` (`id` int primary key, `caption` varchar(200), `href` varchar(500),
  `content` text, `content_text` text, `time` varchar(20));
insert into `app_menu` values
  (1, 'درباره ما', null, '<h1>درباره ما</h1><p>فروشگاه سیورو</p>', 'درباره ما', '1403/01/01'),
  (2, 'وب سایت', 'http://127.0.0.1/', null, null, '1403/01/01'),
  (3, 'تماس با ما', '::contact::', '<p>تلفن: ۰۲۱-۱۲۳۴۵۶۷۸</p>', 'تماس با ما', '1403/01/01'),
  (4, 'خوش آمدید', '::message::', '<p>به فروشگاه خوش آمدید</p>', 'به فروشگاه خوش آمدید', '1403/01/02'),
  (5, 'تخفیف ویژه', '::message::', '<p>تخفیف ویژه این هفته</p>', 'تخفیف ویژه این هفته', '1403/01/03'),
  (6, 'فروشگاه', 'https://127.0.0.1/shop', null, null, '1403/01/01');
